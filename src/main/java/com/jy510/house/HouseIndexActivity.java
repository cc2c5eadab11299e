/*
 * Acts as a house-search menu in which each tile opens HouseMarketLpActivity with a preset filter.
 * onClick dispatches on the clicked view's id and drops rapid repeat clicks first. Every
 * HouseMarketLpActivity entry sends flag "1" plus a property type as code, display name and index.
 * Most also add one further filter: feature (tese), property subtype (wuyetype), layout,
 * orientation, delivery (jfsj), or a price or area range. The top bar opens SearchActivity
 * instead, and the map button opens MapNewActivity with no extras.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jy510.util.CommonUtils;

@SuppressLint("SimpleDateFormat")
public class HouseIndexActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_index);

	}

	public void onClick(View v) {
		// When CommonUtils.isFastClick reports a fast click, the click is ignored before any
		// Intent is built.
		if (CommonUtils.isFastClick())
			return;

		switch (v.getId()) {
		case R.id.top:

			Intent intent_nh = new Intent();
			// The search screen is opened with type "1" and typeid "7" as string extras.
			intent_nh.putExtra("type", "1");
			intent_nh.putExtra("typeid", "7");
			intent_nh.setClass(this, SearchActivity.class);
			startActivity(intent_nh);
			
			break;

		case R.id.lyzhuzhai:
			// Residential entries all use lplx "1" with name 住宅 and lplx_index 1; the cases below
			// add one filter on top of this.
			Intent intent_s1 = new Intent(this,HouseMarketLpActivity.class);
			intent_s1.putExtra("flag","1");
			intent_s1.putExtra("lplx","1");
			intent_s1.putExtra("lplxname","住宅");
			intent_s1.putExtra("lplx_index",1);
			startActivity(intent_s1);
			break;

		case R.id.lyxf:
			Intent intent_s2 = new Intent(this,HouseMarketLpActivity.class);
			intent_s2.putExtra("flag","1");
			intent_s2.putExtra("lplx","1");
			intent_s2.putExtra("lplxname","住宅");
			intent_s2.putExtra("lplx_index",1);
			// Adds a delivery filter as code, display name and index: jfsj "1", 现房, index 1.
			intent_s2.putExtra("jfsj","1");
			intent_s2.putExtra("jfsjname","现房");
			intent_s2.putExtra("jfsj_index",1);
			startActivity(intent_s2);
			break;

		case R.id.lyxq:
			Intent intent_s3 = new Intent(this,HouseMarketLpActivity.class);
			intent_s3.putExtra("flag","1");
			intent_s3.putExtra("lplx","1");
			intent_s3.putExtra("lplxname","住宅");
			intent_s3.putExtra("lplx_index",1);
			// Feature filters pass only a code and name ("tese", "tesename"), with no index extra.
			intent_s3.putExtra("tese","84");
			intent_s3.putExtra("tesename","学区房");
			startActivity(intent_s3);
			break;
			
		case R.id.lyyf:
			Intent intent_s4 = new Intent(this,HouseMarketLpActivity.class);
			intent_s4.putExtra("flag","1");
			intent_s4.putExtra("lplx","1");
			intent_s4.putExtra("lplxname","住宅");
			intent_s4.putExtra("lplx_index",1);
			// The subtype name key is "wytypename", not "wuyetypename"; the code and index keys
			// keep the "wuyetype" prefix.
			intent_s4.putExtra("wuyetype","125");
			intent_s4.putExtra("wytypename","花园洋房");
			intent_s4.putExtra("wuyetype_index",2);
			startActivity(intent_s4);
			break;
			
		case R.id.lybs:
			Intent intent_s5 = new Intent(this,HouseMarketLpActivity.class);
			intent_s5.putExtra("flag","1");
			intent_s5.putExtra("lplx","1");
			intent_s5.putExtra("lplxname","住宅");
			intent_s5.putExtra("lplx_index",1);
			intent_s5.putExtra("wuyetype","23");
			intent_s5.putExtra("wytypename","别墅");
			intent_s5.putExtra("wuyetype_index",5);
			startActivity(intent_s5);
			break;
		
		case R.id.lyft:
			Intent intent_s6 = new Intent(this,HouseMarketLpActivity.class);
			intent_s6.putExtra("flag","1");
			intent_s6.putExtra("lplx","1");
			intent_s6.putExtra("lplxname","住宅");
			intent_s6.putExtra("lplx_index",1);
			// The layout filter is one pipe-joined string, "3室|2厅", sent with hx_index 3.
			intent_s6.putExtra("housetype","3室|2厅");
			intent_s6.putExtra("hx_index",3);
			startActivity(intent_s6);
			break;
		
		case R.id.lycn:
			Intent intent_s7 = new Intent(this,HouseMarketLpActivity.class);
			intent_s7.putExtra("flag","1");
			intent_s7.putExtra("lplx","1");
			intent_s7.putExtra("lplxname","住宅");
			intent_s7.putExtra("lplx_index",1);
			// Orientation is sent as code "36", name 四朝南 and toward_index 4.
			intent_s7.putExtra("toward","36");
			intent_s7.putExtra("towardname","四朝南");
			intent_s7.putExtra("toward_index",4);
			startActivity(intent_s7);
			break;
		
		case R.id.lyjg:
			Intent intent_s8 = new Intent(this,HouseMarketLpActivity.class);
			intent_s8.putExtra("flag","1");
			intent_s8.putExtra("lplx","1");
			intent_s8.putExtra("lplxname","住宅");
			intent_s8.putExtra("lplx_index",1);
			// Price bounds are strings; this tile sends min "-1" and max "100" for residential
			// listings.
			intent_s8.putExtra("pricesMin","-1");
			intent_s8.putExtra("pricesMax","100");
			startActivity(intent_s8);
			break;
		
		case R.id.lymj:
			Intent intent_s9 = new Intent(this,HouseMarketLpActivity.class);
			intent_s9.putExtra("flag","1");
			intent_s9.putExtra("lplx","1");
			intent_s9.putExtra("lplxname","住宅");
			intent_s9.putExtra("lplx_index",1);
			// Area bounds use the same string form: min "-1", max "90".
			intent_s9.putExtra("spaceMin","-1");
			intent_s9.putExtra("spaceMax","90");
			startActivity(intent_s9);
			break;

		case R.id.lyshangpu:
			Intent intent_s01 = new Intent(this,HouseMarketLpActivity.class);
			intent_s01.putExtra("flag","1");
			// Commercial uses lplx "2" with lplx_index 3, while office below uses lplx "3" with
			// lplx_index 2, so code and index do not follow the same order.
			intent_s01.putExtra("lplx","2");
			intent_s01.putExtra("lplxname","商铺");
			intent_s01.putExtra("lplx_index",3);
			startActivity(intent_s01);
			break;
		
		case R.id.lyds:
			Intent intent_s02 = new Intent(this,HouseMarketLpActivity.class);
			intent_s02.putExtra("flag","1");
			intent_s02.putExtra("lplx","2");
			intent_s02.putExtra("lplxname","商铺");
			intent_s02.putExtra("lplx_index",3);
			intent_s02.putExtra("tese","136");
			intent_s02.putExtra("tesename","底商");
			startActivity(intent_s02);
			break; 
		
		case R.id.lyyml:
			Intent intent_s03 = new Intent(this,HouseMarketLpActivity.class);
			intent_s03.putExtra("flag","1");
			intent_s03.putExtra("lplx","2");
			intent_s03.putExtra("lplxname","商铺");
			intent_s03.putExtra("lplx_index",3);
			intent_s03.putExtra("tese","137");
			intent_s03.putExtra("tesename","沿街");
			startActivity(intent_s03);
			break;
		
		case R.id.lygj:
			Intent intent_s04 = new Intent(this,HouseMarketLpActivity.class);
			intent_s04.putExtra("flag","1");
			intent_s04.putExtra("lplx","2");
			intent_s04.putExtra("lplxname","商铺");
			intent_s04.putExtra("lplx_index",3);
			intent_s04.putExtra("tese","138");
			intent_s04.putExtra("tesename","拐角");
			startActivity(intent_s04);
			break;
		
		case R.id.lytwo:
			Intent intent_s05 = new Intent(this,HouseMarketLpActivity.class);
			intent_s05.putExtra("flag","1");
			intent_s05.putExtra("lplx","2");
			intent_s05.putExtra("lplxname","商铺");
			intent_s05.putExtra("lplx_index",3);
			intent_s05.putExtra("pricesMin","-1");
			// Same price-range form as the residential tile, with max "200" for shops.
			intent_s05.putExtra("pricesMax","200");
			startActivity(intent_s05);
			break;
		
		case R.id.lybangong:
			Intent intent_s11 = new Intent(this,HouseMarketLpActivity.class);
			intent_s11.putExtra("flag","1");
			// Office entries share lplx "3", name 办公 and lplx_index 2; the cases below add a
			// subtype filter.
			intent_s11.putExtra("lplx","3");
			intent_s11.putExtra("lplxname","办公");
			intent_s11.putExtra("lplx_index",2);
			startActivity(intent_s11);
			break;
		
		case R.id.lyxzl:
			Intent intent_s12 = new Intent(this,HouseMarketLpActivity.class);
			intent_s12.putExtra("flag","1");
			intent_s12.putExtra("lplx","3");
			intent_s12.putExtra("lplxname","办公");
			intent_s12.putExtra("lplx_index",2);
			intent_s12.putExtra("wuyetype","25");
			intent_s12.putExtra("wytypename","写字楼");
			intent_s12.putExtra("wuyetype_index",1);
			startActivity(intent_s12);
			break; 
		
		case R.id.lygy:
			Intent intent_s13 = new Intent(this,HouseMarketLpActivity.class);
			intent_s13.putExtra("flag","1");
			intent_s13.putExtra("lplx","3");
			intent_s13.putExtra("lplxname","办公");
			intent_s13.putExtra("lplx_index",2);
			intent_s13.putExtra("wuyetype","131");
			intent_s13.putExtra("wytypename","公寓");
			intent_s13.putExtra("wuyetype_index",2);
			startActivity(intent_s13);
			break;
		
		case R.id.lyloft:
			Intent intent_s14 = new Intent(this,HouseMarketLpActivity.class);
			intent_s14.putExtra("flag","1");
			intent_s14.putExtra("lplx","3");
			intent_s14.putExtra("lplxname","办公");
			intent_s14.putExtra("lplx_index",2);
			intent_s14.putExtra("wuyetype","106");
			intent_s14.putExtra("wytypename","Loft");
			intent_s14.putExtra("wuyetype_index",3);
			startActivity(intent_s14);
			break; 
			
			case R.id.btnMap:
				// The map screen is started with no extras.
				startActivity(new Intent(this,MapNewActivity.class));
			break;
			
		default:
			break;
		}

	}

}

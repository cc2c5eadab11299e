/*
 * Replacement server (see PortalServer): routes of controller c=calculator (the tools' tax calculator page,
 * opened by ComputeActivity in a WebView with m=mobile). The page computes in the browser from the price and
 * area typed in; the loan calculator is the static page files/mjsqloan.html.
 */
package stubserver;

import java.util.Map;

public class Calculator {

	/** 税费计算器页面（契税、个税、增值税、印花税） */
	public static Object taxation(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>税费计算器</title>\n"
				+ "<script>\nfunction calc() {\n"
				+ "  var price = parseFloat(document.getElementById('price').value) * 10000;\n"
				+ "  var area = parseFloat(document.getElementById('area').value);\n"
				+ "  var first = document.getElementById('first').checked, five = document.getElementById('five').checked;\n"
				+ "  if (!(price > 0) || !(area > 0)) { document.getElementById('out').innerHTML = '请输入房价和面积'; return; }\n"
				+ "  var deed = price * (first ? (area <= 90 ? 0.01 : 0.015) : 0.03);\n"
				+ "  var income = five ? 0 : price * 0.01, vat = five ? 0 : price * 0.056, stamp = price * 0.0005;\n"
				+ "  document.getElementById('out').innerHTML = '契税：' + deed.toFixed(2) + ' 元<br>个人所得税：' + income.toFixed(2)\n"
				+ "    + ' 元<br>增值税及附加：' + vat.toFixed(2) + ' 元<br>印花税：' + stamp.toFixed(2) + ' 元<br>合计：'\n"
				+ "    + (deed + income + vat + stamp).toFixed(2) + ' 元';\n}\n</script></head>\n"
				+ "<body><h3>税费计算器</h3>\n<p>房屋总价（万元）<input id=\"price\" type=\"number\"></p>\n"
				+ "<p>面积（㎡）<input id=\"area\" type=\"number\"></p>\n"
				+ "<p><label><input id=\"first\" type=\"checkbox\" checked>首套房</label> <label><input id=\"five\" type=\"checkbox\">满五唯一</label></p>\n"
				+ "<p><button onclick=\"calc()\">计算</button></p>\n<p id=\"out\"></p>\n</body></html>\n";
	}
}

package com.jy510.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.jy510.house.R;

import java.lang.reflect.Field;

/**
 * A dialog that prompts the user for a date using a {@link DatePicker}.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {

    /**
     * Bundle keys for saving and restoring the picker's date.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private final DatePicker datePicker;
    private final OnDateSetListener callback;

    /**
     * Called only from the positive button, and only when a callback was given.
     */
    public interface OnDateSetListener {

        /**
         * @param view
         *            The view associated with this listener.
         * @param year
         *            The year that was set.
         * @param monthOfYear
         *            The month that was set (0-11) for compatibility with
         *            {@link java.util.Calendar}.
         * @param dayOfMonth
         *            The day of the month that was set.
         */
        void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth);
    }

    /**
     * @param context
     *            The context the dialog is to run in.
     *@param theme
     *            the theme to apply to this dialog
     * @param callBack
     *            How the parent is notified that the date is set.
     * @param year
     *            The initial year of the dialog.
     * @param monthOfYear
     *            The initial month of the dialog.
     * @param dayOfMonth
     *            The initial day of the dialog.
     * @param spinnersShown
     *            Whether the day and month spinners are shown.
     */
    public DatePickerDialog(Context context, int theme,
            OnDateSetListener callBack, int year, int monthOfYear,
            int dayOfMonth,boolean spinnersShown) {
        super(context, theme);

        callback = callBack;
        Context themeContext = getContext();
        // Both buttons route to onClick below; the negative button only closes the dialog through
        // AlertDialog's default dismiss.
        setButton(DialogInterface.BUTTON_POSITIVE, "确 定", this);
        setButton(DialogInterface.BUTTON_NEGATIVE, "取 消", this);
        // Zero means no icon resource, so no title icon is shown.
        setIcon(0);
        
        LayoutInflater localinflater = (LayoutInflater) themeContext.getSystemService("layout_inflater");
        View ViewLayout = localinflater.inflate(R.layout.date_picker_dialog, null);
        this.setView(ViewLayout);
        datePicker = (DatePicker) ViewLayout.findViewById(R.id.datePickerStart);
        // The month is 0-based as in Calendar; this dialog receives every date change.
        datePicker.init(year, monthOfYear, dayOfMonth, this);
        if(!spinnersShown){
        	hideSpinners(datePicker);
        }
    }
    
    /**
     * 隐藏日期选择控件的日spinner和月份spinner
     */
    private void hideSpinners(DatePicker dp) {
    	// Only fields declared on the picker's runtime class itself are seen; if that class has no
    	// field with these names, nothing is hidden.
    	Field[] fields =  dp.getClass().getDeclaredFields();
    	for(Field f : fields){
    		if("mDaySpinner".equals(f.getName())){
    			f.setAccessible(true);
    			Object dayPicker = new Object();
    			try {
					dayPicker = f.get(dp);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
    			((View) dayPicker).setVisibility(View.GONE);
    		}
    		if("mMonthSpinner".equals(f.getName())){
    			f.setAccessible(true);
    			Object monthPicker = new Object();
    			try {
					monthPicker = f.get(dp);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
    			((View) monthPicker).setVisibility(View.GONE);
    		}
    	}
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// Only the positive button reports the date; the other buttons do nothing here.
    	switch (which) {
		case BUTTON_POSITIVE:
			onPositiveClick();
			break;
		case BUTTON_NEGATIVE:
			break;
		default:
            break;
    	}
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
    	// Re-initializes the picker with the new date, keeping this as its listener.
    	switch (view.getId()) {
		case R.id.datePickerStart:
			this.datePicker.init(year, month, day, this);
			break;

		default:
			break;
		}
    }

    private void onPositiveClick() {
        if (callback != null) {
            // Clear focus so the focused view can pick up the text input.
            datePicker.clearFocus();

            // The month is passed on 0-based (0-11), as the interface documents.
            callback.onDateSet(datePicker, datePicker.getYear(), datePicker
                    .getMonth(), datePicker.getDayOfMonth());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stores the current date under the keys that onRestoreInstanceState reads back.
     */
    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, datePicker.getYear());
        state.putInt(MONTH, datePicker.getMonth());
        state.putInt(DAY, datePicker.getDayOfMonth());
        return state;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 for a missing key, so an absent value restores as 0.
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        datePicker.init(year, month, day, this);
    }

}

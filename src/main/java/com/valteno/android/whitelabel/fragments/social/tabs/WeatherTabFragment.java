/*
 * Builds one clickable row for each condition from three parallel resource arrays and tags each
 * row with its icon's resource id, its label and its detail. A tap reads the tag back and passes
 * it, with the icon drawable, to the parent's onPhotoSelected. setCondition highlights the row
 * whose tagged id matches.
 */
package com.valteno.android.whitelabel.fragments.social.tabs;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valteno.android.whitelabel.fragments.social.WHTSocialWeatherFragment;
import com.wlbt.android.hurricane.R;

/**
 * Lists the report conditions (label, detail, icon); a tap hands the condition to the parent.
 */
public class WeatherTabFragment extends Fragment implements View.OnClickListener {

    private LinearLayout conditionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_tab_weather, container, false);
        conditionList = (LinearLayout)result.findViewById(R.id.conditionList);

        Resources resources = getResources();
        // The three arrays are indexed together, so the details and icons arrays need at least as
        // many entries as the labels array.
        String[] labels = resources.getStringArray(R.array.conditionLabels);
        String[] details = resources.getStringArray(R.array.conditionDetails);
        // The TypedArray is read inside the loop and recycled only after it, so the loop must
        // finish before the recycle call.
        TypedArray icons = resources.obtainTypedArray(R.array.conditionIcons);
        for (int i = 0; i < labels.length; i++) {
            TextView row = new TextView(getActivity());
            row.setText(labels[i] + "\n" + details[i]);
            row.setCompoundDrawablesWithIntrinsicBounds(icons.getDrawable(i), null, null, null);
            // Tag layout: index 0 holds the icon's resource id as a boxed Integer (0 when the
            // entry has none), 1 the label and 2 the detail. onClick and setCondition both read it
            // by these positions.
            row.setTag(new Object[] { icons.getResourceId(i, 0), labels[i], details[i] });
            row.setOnClickListener(this);
            conditionList.addView(row);
        }
        icons.recycle();
        return result;
    }

    @Override
    public void onClick(View row) {
        Object[] condition = (Object[])row.getTag();
        int iconResId = (Integer)condition[0];
        ((WHTSocialWeatherFragment)getParentFragment()).onPhotoSelected(getResources().getDrawable(iconResId),
                iconResId, (String)condition[1], (String)condition[2]);
    }

    /** Marks the row of the chosen condition. */
    public void setCondition(Drawable icon, int iconResId) {
        // This must run after onCreateView, which sets conditionList.
        for (int i = 0; i < conditionList.getChildCount(); i++) {
            View row = conditionList.getChildAt(i);
            // Integer.equals compares values, so the tagged id matches the autoboxed iconResId
            // when the numbers are equal; a non-matching row is reset to transparent, so only one
            // row stays highlighted.
            boolean chosen = ((Object[])row.getTag())[0].equals(iconResId);
            row.setBackgroundColor(chosen ? Color.rgb(187, 222, 251) : Color.TRANSPARENT);
        }
    }
}

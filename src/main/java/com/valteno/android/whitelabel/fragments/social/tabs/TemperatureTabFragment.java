/*
 * Seeds a counter from TemperatureProvider, then steps it by one on each button tap and passes the
 * new label and value to the parent fragment.
 */
package com.valteno.android.whitelabel.fragments.social.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valteno.android.whitelabel.fragments.social.WHTSocialWeatherFragment;
import com.wlbt.android.hurricane.R;

import unnamed.TemperatureProvider;

/**
 * The reported temperature, starting at the current one, with − and + buttons.
 */
public class TemperatureTabFragment extends Fragment implements View.OnClickListener {

    private TextView temperatureText;
    private int temperature;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_tab_temperature, container, false);
        temperatureText = (TextView)result.findViewById(R.id.temperatureValue);
        // The value and the shown text come from separate provider calls, so the text stays the
        // provider's label until the first tap replaces it with the counter's own.
        temperature = TemperatureProvider.getValue();
        temperatureText.setText(TemperatureProvider.getLabel());
        result.findViewById(R.id.buttonMinus).setOnClickListener(this);
        result.findViewById(R.id.buttonPlus).setOnClickListener(this);
        return result;
    }

    @Override
    public void onClick(View button) {
        // Any view other than buttonPlus counts as minus; for example, from 72 a plus tap gives 73
        // and the label "73°".
        temperature += button.getId() == R.id.buttonPlus ? 1 : -1;
        String label = temperature + "°";
        temperatureText.setText(label);
        ((WHTSocialWeatherFragment)getParentFragment()).onTemperatureUpdated(label, temperature);
    }
}

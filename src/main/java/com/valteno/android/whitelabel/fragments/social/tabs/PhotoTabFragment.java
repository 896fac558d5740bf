/*
 * A child fragment of WHTSocialWeatherFragment that shows a photo picker, a caption spinner filled
 * from the parent's captions, and a field for the user's location. Choosing a photo starts the
 * system content picker; the result saves the returned URI in preferences and shows a decoded
 * copy. The Next button hands the location and the caption back to the parent.
 */
package com.valteno.android.whitelabel.fragments.social.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valteno.android.whitelabel.fragments.social.WHTSocialWeatherFragment;
import com.wlbt.android.hurricane.R;

import unnamed.ImageUtils;
import unnamed.PreferenceStore;

/**
 * Chooses the photo, its caption and the user's own location.
 */
public class PhotoTabFragment extends Fragment implements View.OnClickListener {

    /**
     * The request code that onActivityResult compares against to recognise the picker's result.
     */
    private static final int CHOOSE_PHOTO = 1;

    private ImageView photo;
    private Spinner captionSpinner;
    private TextView userLocationField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_tab_photo, container, false);
        photo = (ImageView)result.findViewById(R.id.photo);
        captionSpinner = (Spinner)result.findViewById(R.id.captionSpinner);
        userLocationField = (TextView)result.findViewById(R.id.userLocationField);
        // The spinner's positions follow the order of parent().getCaptions(), and the Next branch
        // relies on that order for position 0.
        captionSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                parent().getCaptions()));
        result.findViewById(R.id.buttonChoosePhoto).setOnClickListener(this);
        result.findViewById(R.id.buttonNext).setOnClickListener(this);
        return result;
    }

    private WHTSocialWeatherFragment parent() {
        // The cast fails unless this fragment is nested inside a WHTSocialWeatherFragment.
        return (WHTSocialWeatherFragment)getParentFragment();
    }

    @Override
    public void onClick(View button) {
        // Any view other than the choose-photo button is handled as the Next button.
        if (button.getId() == R.id.buttonChoosePhoto) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CHOOSE_PHOTO);
        } else {
            // The first caption, "No caption", gives none
            String label = (String)captionSpinner.getSelectedItem();
            parent().setUserLocation(userLocationField.getText().toString());
            // The location reaches the parent before the caption does. The label is always passed
            // first, and the second argument leaves it out for the first spinner position.
            parent().onCaptionUpdated(label, captionSpinner.getSelectedItemPosition() == 0 ? "" : label, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            // The URI is saved and committed before decoding, so it is kept even when decoding
            // gives null.
            PreferenceStore.putString(data.getData().toString(), "socialWeatherphotoUri");
            PreferenceStore.commit();
            // decodeUri stretches the image to 640 by 640 whatever its aspect ratio.
            photo.setImageBitmap(ImageUtils.decodeUri(data.getData(), 640, 640));
        }
    }
}

/*
 * Inflates the main screen layout and keeps typed references to its four buttons, checkbox, two
 * text fields and version label, so callers reach them without repeated lookups. inflate turns the
 * layout resource into a view tree, attaches it to a parent if asked, then hands the root to bind.
 * bind looks up each required child by id in a fixed order and either builds the binding or throws
 * an exception naming the first id it could not find.
 */
package com.example.tgreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tgreader.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to ScrollView, so a layout with a
     * different root type would fail there with ClassCastException.
     */
    private final ScrollView rootView;

    public final Button btnCheckUpdates;

    public final Button btnGrantAccess;

    public final Button btnSave;

    public final Button btnToggle;

    public final CheckBox cbWords;

    public final EditText etChannels;

    public final EditText etWords;

    public final TextView tvVersion;

    /**
     * Private so instances only come from bind, which has already checked that every view passed
     * here is non-null.
     */
    private ActivityMainBinding(ScrollView rootView, Button btnCheckUpdates, Button btnGrantAccess, Button btnSave,
            Button btnToggle, CheckBox cbWords, EditText etChannels, EditText etWords, TextView tvVersion) {
        this.rootView = rootView;
        this.btnCheckUpdates = btnCheckUpdates;
        this.btnGrantAccess = btnGrantAccess;
        this.btnSave = btnSave;
        this.btnToggle = btnToggle;
        this.cbWords = cbWords;
        this.etChannels = etChannels;
        this.etWords = etWords;
        this.tvVersion = tvVersion;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is passed so its layout params apply, but attaching is done separately below;
        // when attachToParent is true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Each lookup leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btnCheckUpdates;
            Button btnCheckUpdates = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckUpdates == null) {
                break missingId;
            }

            id = R.id.btnGrantAccess;
            Button btnGrantAccess = ViewBindings.findChildViewById(rootView, id);
            if (btnGrantAccess == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnToggle;
            Button btnToggle = ViewBindings.findChildViewById(rootView, id);
            if (btnToggle == null) {
                break missingId;
            }

            id = R.id.cbWords;
            CheckBox cbWords = ViewBindings.findChildViewById(rootView, id);
            if (cbWords == null) {
                break missingId;
            }

            id = R.id.etChannels;
            EditText etChannels = ViewBindings.findChildViewById(rootView, id);
            if (etChannels == null) {
                break missingId;
            }

            id = R.id.etWords;
            EditText etWords = ViewBindings.findChildViewById(rootView, id);
            if (etWords == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded, in the order btnCheckUpdates through
            // tvVersion.
            return new ActivityMainBinding((ScrollView) rootView, btnCheckUpdates, btnGrantAccess, btnSave, btnToggle,
                    cbWords, etChannels, etWords, tvVersion);
        }
        // id still holds the failing lookup's value, so if etWords is absent the message names the
        // etWords resource rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

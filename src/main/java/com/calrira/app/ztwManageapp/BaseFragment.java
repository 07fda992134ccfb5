/*
 * Base fragment whose onCreateView builds the view through the subclass's createView and then
 * immediately calls loadData, before the view is returned and attached. It also offers navigateTo,
 * which starts an activity using the hosting activity as context.
 */
package com.calrira.app.ztwManageapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. By default the view comes from createView and loadData runs right
 * after it; a subclass that overrides onCreateView skips both.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // loadData runs before the returned view is attached, so it may rely on fields that
        // createView set but not on the view being on screen.
        loadData();
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void loadData();

    /**
     * Starts the target activity with the bundle as its extras; null means no extras.
     */
    public void navigateTo(Bundle bundle, Class<?> target) {
        Intent intent = new Intent(getActivity(), target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}

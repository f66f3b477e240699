/*
 * Base class for this module's fragments. onCreateView calls initVariables and then initViews to
 * build the view, loadData runs once the host activity is created, and pause or destroy cancels
 * network requests tagged with the fragment. Its JSON callback base closes the host activity's
 * progress dialog and shows errors in an alert.
 */
package com.valvanex.salelist.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.salelist.R;

import network.RequestException;

/**
 * fragment基类
 * 
 */
public abstract class BaseFragment extends Fragment {
	public TextView titleCenter;
	public TextView titleLeft;
	public TextView titleRight;
	public boolean needCallback;

	public abstract void initVariables();

	public abstract View initViews(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState);

	public abstract void loadData();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		initVariables();
		return initViews(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadData();
	}

	@Override
	public void onDestroy() {
		OkHttpManager.getInstance().cancelTag(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		OkHttpManager.getInstance().cancelTag(this);
		super.onPause();
	}

	/**
	 * Both callbacks cast getActivity to BaseActivity, so the fragment must be hosted by a
	 * BaseActivity and still be attached when a response arrives.
	 */
	public abstract class BaseJsonCallback extends AbstractJsonCallback {

		@Override
		public void onError(RequestException exception, String msg) {
			((BaseActivity) getActivity()).stopProgressDialog();
			// The alert is built with type 1, unlike the type 0 alert in BaseActivity's callback.
			new SweetAlertDialog(getActivity(), 1)
					.setTitleText(BaseFragment.this.getResources().getString(R.string.sale_dialog_title))
					.setContentText(msg).show();
		}

		@Override
		public void onSessionEfficacy(String msg) {
			((BaseActivity) getActivity()).stopProgressDialog();
		}
	}
}

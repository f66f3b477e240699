/*
 * Supplies the shared list footer by inflating a layout and switching between a hint text and a
 * progress bar. The owner drives it with setState using the three constants, or with normal and
 * loading, and resizes it through setBottomMargin and hide or show, all acting on the inner
 * content view found at construction.
 */
package com.valvanex.isee.firstviewlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvanex.isee.firstviewlibrary.R;

/**
 *  使用创建的 XlistView的统一footer
 */
public class XListViewFooter extends LinearLayout {
	/**
	 * 显示底部正常状态
	 */
	public final static int STATE_NORMAL = 0;
	/**
	 * 显示底部准备释放状态
	 */
	public final static int STATE_READY = 1;
	/**
	 * 显示底部加载状态
	 */
	public final static int STATE_LOADING = 2;

	public Context mContext;

	public View mContentView;
	public View mProgressBar;
	public TextView mHintView;
	
	public XListViewFooter(Context context) {
		super(context);

		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	/**
	 * The layout is inflated without a parent, so its layout params are set after addView; the
	 * three lookups expect these ids in that layout.
	 */
	private void initView(Context context) {
		mContext = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.fv_xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mProgressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}


	/**
	 * 设置状态
	 */
	public void setState(int state) {
		// Both views are hidden first so only the chosen one shows; INVISIBLE keeps their space,
		// so the footer height stays steady between states.
		mHintView.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.INVISIBLE);
		mHintView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(R.string.fv_xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(R.string.fv_xlistview_footer_hint_normal);
		}
	}
	
	public void setBottomMargin(int height) {
		// Negative heights are ignored and leave the current margin.
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) mContentView
				.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) mContentView
				.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/**
	 * 恢复一般状态
	 */
	public void normal() {
		// Unlike setState, uses GONE for the hidden view and leaves the hint text unchanged.
		mHintView.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
	}
	
	/**
	 *  显示加载进度
	 */
	public void loading() {
		mHintView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 *   隐藏底部内容
	 */
	public void hide() {
		LayoutParams lp = (LayoutParams) mContentView
				.getLayoutParams();
		// Height 0 collapses the content while the footer stays attached; show restores
		// WRAP_CONTENT.
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}
	
	/**
	 *  显示底部内容
	 */
	public void show() {
		LayoutParams lp = (LayoutParams) mContentView
				.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}

	public TextView getmHintView() {
		return mHintView;
	}
}

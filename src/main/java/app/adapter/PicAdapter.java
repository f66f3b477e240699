/*
 * Backs a picture carousel: each position becomes a full-size ImageView that Picasso fills from
 * the matching PicBean's icon path. Clicking the image opens that bean's entry URL as an H5 page.
 * In infinite mode the reported count is Integer.MAX_VALUE and toRealPosition folds each position
 * back into the list with a modulo.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hc.isee.home.bean.PicBean;
import com.hc.isee.util.OpenUtil;
import com.squareup.picasso.Picasso;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.data.User;

import java.util.List;

/**
 * 轮播图控件
 */
public class PicAdapter extends BaseAdapter {
	public Context context;
	public List<PicBean> pics;

	/**
	 * Picture count captured at construction, used only by the infinite-mode modulo; it stays 0 if
	 * the list was null.
	 */
	public int count;
	public boolean infinite;

	public PicAdapter(Context context, List<PicBean> pics) {
		this.context = context;
		this.pics = pics;
		if (this.pics != null) {
			this.count = this.pics.size();
		}
		this.infinite = false;
	}

	@Override
	public int getCount() {
		// Infinite mode reports Integer.MAX_VALUE so the carousel can keep advancing in one
		// direction.
		return infinite ? Integer.MAX_VALUE : pics.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		View view;
		if (convertView == null) {
			holder = new ImageHolder();
			view = new ImageView(this.context);
			holder.imageView = (ImageView) view;
			holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ImageHolder) view.getTag();
		}
		// An icon path containing "://" is loaded as a full URL; any other path is appended to a
		// fixed server prefix.
		if (this.pics.get(toRealPosition(position)).getAndroidIcon().contains("://")) {
			Picasso.with(this.context).load(this.pics.get(toRealPosition(position)).getAndroidIcon()).into(holder.imageView);
		} else {
			Picasso.with(this.context).load("http://portal.example:9090/zuul/ssoauth" + this.pics.get(toRealPosition(position)).getAndroidIcon()).into(holder.imageView);
		}
		// A new listener is set on every bind, so a recycled image view opens the entry URL of its
		// current position, not of its previous one.
		holder.imageView.setOnClickListener(new View.OnClickListener() {
            /**
             * 打开指定的网址
             * @param v
             */
			@Override
			public void onClick(View v) {
				// Nothing opens when the entry URL is empty.
				if (StrUtil.isNotEmpty(((PicBean) PicAdapter.this.pics.get(PicAdapter.this.toRealPosition(position))).getEnterUrl())) {
					OpenUtil.openH5(User.getInstance(), PicAdapter.this.context, ((PicBean) PicAdapter.this.pics.get(PicAdapter.this.toRealPosition(position))).getEnterUrl(), "#1B82D1", false, false);
				}
			}
		});
		return view;
	}

	/**
	 * With infinite on and 3 pictures, position 7 maps to 7 % 3 = 1; with infinite off the
	 * position is returned unchanged.
	 */
	public final int toRealPosition(int position) {
		return this.infinite ? position % this.count : position;
	}

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public PicAdapter setInfinite(boolean infinite) {
		this.infinite = infinite;
		return this;
	}

	public static class ImageHolder {
		public ImageView imageView;

		public ImageHolder() {
		}
	}
}

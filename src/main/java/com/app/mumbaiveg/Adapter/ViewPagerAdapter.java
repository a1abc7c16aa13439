/*
 * Supplies the pages of a ViewPager image slider, one page per Slider in the list given at
 * construction. instantiateItem inflates a page and starts a Volley image load of the slider's URL
 * into its ImageView. It then tags that view with the JSON object at the same index of jsonArray,
 * sends its clicks to the caller's listener and adds the page to the pager. The inflated view is
 * itself the page key, which isViewFromObject checks by identity and destroyItem removes from the
 * container.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.app.mumbaiveg.CustomVolleyRequest;
import com.app.mumbaiveg.Model.Slider;
import com.app.mumbaiveg.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewPagerAdapter extends PagerAdapter implements View.OnClickListener {
    Activity activity;
    private Context context;
    private ImageLoader imageLoader;
    JSONArray jsonArray;
    private LayoutInflater layoutInflater;
    View.OnClickListener onClickListener;
    private List<Slider> sliderImg;

    public ViewPagerAdapter(List<Slider> sliderImg, Context context, JSONArray jsonArray, Activity activity, View.OnClickListener onClickListener) {
        this.sliderImg = sliderImg;
        this.context = context;
        this.jsonArray = jsonArray;
        this.activity = activity;
        this.onClickListener = onClickListener;
    }

    public void onClick(View v) {
    }

    /**
     * The page count follows sliderImg, so every page gets a tag only if jsonArray has at least as
     * many entries.
     */
    public int getCount() {
        return this.sliderImg.size();
    }

    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without a parent because the view is added to the container by hand
        // further down.
        View view = this.layoutInflater.inflate(R.layout.custom_layout_page, null);
        Slider slider = this.sliderImg.get(position);
        final ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
        this.imageLoader = CustomVolleyRequest.getInstance(this.context).getImageLoader();
        // The ImageView shows loading_icon until the image arrives, and the platform alert icon if
        // the load fails.
        this.imageLoader.get(slider.getSliderImageUrl(), ImageLoader.getImageListener(imageView, R.mipmap.loading_icon, android.R.drawable.ic_dialog_alert));
        try {
            // If jsonArray is shorter than sliderImg, this throws and the catch prints it. The
            // page still shows its image but gets no tag and no click listener.
            JSONObject objJson = (JSONObject) this.jsonArray.get(position);
            imageView.setOnClickListener(this.onClickListener);
            imageView.setTag(objJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((ViewPager) container).addView(view, 0);
        // The returned view is the key the pager later passes to isViewFromObject and destroyItem.
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}

/*
 * Stand-in for the BGAPhotoPicker library's BGANinePhotoLayout, written from the app's callers:
 * shows up to nine photos in a grid and reports taps to its delegate, remembering which photo
 * was tapped. It also keeps a second, index-matched list (setOriginalData) for the caller.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.util.PhotoLoader;

public class BGANinePhotoLayout extends PhotoGrid {

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position,
                                  String model, List<String> models);
    }

    private static final int MAX = 9;

    private ArrayList<String> data = new ArrayList<>();
    private ArrayList<String> originalData = new ArrayList<>();
    private int currentClickItemPosition = -1;
    private Delegate delegate;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to ViewGroup. Unlike the library widget, no custom XML attributes
     * such as item spacing or span count are read, so styling set in XML has no effect here.
     */
    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data = new ArrayList<>();
        if (photos != null) {
            data.addAll(photos.subList(0, Math.min(MAX, photos.size())));
        }
        currentClickItemPosition = -1;
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentClickItemPosition = position;
                    if (delegate != null) {
                        delegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, position,
                                data.get(position), data);
                    }
                }
            });
            addView(image);
            PhotoLoader.load(image, data.get(i), 400);
        }
    }

    public void setOriginalData(ArrayList<String> photos) {
        originalData = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
    }

    public ArrayList<String> getOriginalData() {
        return originalData;
    }

    public int getItemCount() {
        return data.size();
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }

    public String getCurrentClickItem() {
        if (currentClickItemPosition < 0 || currentClickItemPosition >= data.size()) {
            return null;
        }
        return data.get(currentClickItemPosition);
    }
}

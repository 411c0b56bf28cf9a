/*
 * Stand-in for the BGAPhotoPicker library's BGASortableNinePhotoLayout, written from the app's
 * callers: an editable grid of the chosen photos, each with a delete mark, followed by a "+" cell
 * while more photos may be added; taps go to the delegate. Drag-to-sort is not offered.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.util.PhotoLoader;

public class BGASortableNinePhotoLayout extends PhotoGrid {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                     int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                        int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                  int position, String model, ArrayList<String> models);
    }

    private final ArrayList<String> data = new ArrayList<>();
    private ArrayList<String> originalData = new ArrayList<>();
    private int maxItemCount = 9;
    private boolean editable = true;
    private boolean plusEnable = true;
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    /**
     * Custom XML attributes are not read here. The library widget takes settings such as the
     * maximum item count and the editable and plus flags from XML; here they can only be changed
     * through the setters.
     */
    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        rebuild();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        rebuild();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        rebuild();
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            data.addAll(photos);
        }
        rebuild();
    }

    public void setOriginalData(ArrayList<String> photos) {
        originalData = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
    }

    public void addMoreData(List<String> photos) {
        if (photos != null) {
            data.addAll(photos);
        }
        rebuild();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            if (position < originalData.size()) {
                originalData.remove(position);
            }
            rebuild();
        }
    }

    public ArrayList<String> getData() {
        return new ArrayList<>(data);
    }

    public int getItemCount() {
        return data.size();
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            addView(photoCell(i));
        }
        if (editable && plusEnable && data.size() < maxItemCount) {
            // The add cell is drawn as gray "+" text, where the library shows a plus drawable that
            // can be set from XML.
            TextView plus = new TextView(getContext());
            plus.setText("+");
            plus.setTextSize(32);
            plus.setGravity(Gravity.CENTER);
            plus.setTextColor(Color.GRAY);
            plus.setBackgroundColor(0xFFEEEEEE);
            plus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v,
                                data.size(), getData());
                    }
                }
            });
            addView(plus);
        }
    }

    private View photoCell(final int position) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position,
                            data.get(position), getData());
                }
            }
        });
        cell.addView(image, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        PhotoLoader.load(image, data.get(position), 400);
        if (editable) {
            // The delete mark is a text cross, where the library uses a delete drawable that can
            // be configured.
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v,
                                position, data.get(position), getData());
                    }
                }
            });
            int size = Math.round(20 * getResources().getDisplayMetrics().density);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        return cell;
    }
}

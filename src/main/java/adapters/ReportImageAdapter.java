/*
 * Shows the report form's picked image paths as a grid of thumbnails with one trailing add cell.
 * getCount, getItem and getView all split positions at paths.size(): positions below it are images
 * and the position at it is the add cell. Glide loads each thumbnail into rows of
 * R.layout.item_report_image, which are inflated through the activity and recycled.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.activity.ReportActivity;

import java.util.ArrayList;

/**
 * The report form's picked images (paths) as thumbnails, followed by an "add" cell while fewer than
 * four are picked; ReportImagePickListener opens the gallery from that last cell.
 */
public final class ReportImageAdapter extends BaseAdapter {
    public final ReportActivity activity;
    /**
     * A raw list of image paths that is passed straight to Glide.load; the grid shows a change
     * only after notifyDataSetChanged.
     */
    public ArrayList paths = new ArrayList();

    public ReportImageAdapter(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // With 0 paths the grid has 1 cell (only the add cell), with 3 it has 4, and with 4 it
        // still has 4, so the add cell disappears at the limit.
        return paths.size() < 4 ? paths.size() + 1 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it gets null.
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old ImageView content, which is why both branches below set the
        // image.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_report_image, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.iv_report_image);
        if (position < paths.size()) {
            Glide.with(activity).load(paths.get(position)).centerCrop().into(imageView);
        } else {
            // Clearing cancels any Glide load still pending on a recycled view, so an old
            // thumbnail cannot replace the add icon later.
            Glide.with(activity).clear(imageView);
            imageView.setImageResource(R.drawable.ic_report_add_image);
        }
        return convertView;
    }
}

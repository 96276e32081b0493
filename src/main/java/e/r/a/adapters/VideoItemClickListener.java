/*
 * Forwards a video card tap to the adapter's HomeVideoListener, passing the holder's position at
 * click time and the Template at that position; a null listener makes the tap do nothing.
 */
package e.r.a.adapters;

import android.view.View;

@SuppressWarnings("FieldCanBeLocal")
public class VideoItemClickListener implements View.OnClickListener {

    public final HomeVideoAdapter adapter;
    public final HomeVideoAdapter.HomeVideoViewHolder holder;

    public VideoItemClickListener(HomeVideoAdapter adapter, HomeVideoAdapter.HomeVideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        HomeVideoAdapter.HomeVideoListener listener = adapter.listener;

        if (listener != null) {

            // The position is read on tap, not at bind time, so it stays correct after rows shift.
            int position = holder.getAdapterPosition();
            listener.onItemClick(position, adapter.videos.get(position));
        }
    }
}

/*
 * Shows a message's preset questions as tappable rows. Each row inflates item_problem, binds its
 * text by position, and registers itself as its own click handler. A tap reads the question at
 * that position from the message held by clickListener. It then posts the question as a sticky
 * EventBus event, so subscribers registered later still receive it.
 */
package com.wellenex.hotfist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.event.ServiceMessageProSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ServiceMssageProblemRecycleAdapter extends RecyclerView.Adapter<ServiceMssageProblemRecycleAdapter.ViewHolder> {

    public Context context;
    public List<String> problems;

    public ServiceMssageProblemRecycleAdapter(Context context, List<String> showProblems) {
        this.context = context;
        this.problems = showProblems;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_problem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // problems must be non-null here, and its size is what getItemCount reports.
        holder.tv_pro.setText(problems.get(position));
    }

    @Override
    public final int getItemCount() {
        return problems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_pro)
        public TextView tv_pro;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // With no clickListener set, taps do nothing. When one is set, it must be a
            // ServiceMessageProblemClickListener or the cast below throws.
            if (clickListener != null) {
                int position = getAdapterPosition();
                // the listener carries the message whose problem list is shown
                String content = ((ServiceMessageProblemClickListener) clickListener).bean.getMsgProblemList().get(position);
                EventBus.getDefault().postSticky(new ServiceMessageProSelectEvent(content));
            }
        }
    }

    public ProblemClickListener clickListener;

    /**
     * Declares no methods and only marks the object held in clickListener.
     */
    public interface ProblemClickListener {
    }
}

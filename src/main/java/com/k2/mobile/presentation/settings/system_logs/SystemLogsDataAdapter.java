/*
 * Shows each string of a list as one row of the system logs list. The activity passes the list
 * with setLogs, which rebinds all rows. Row views are inflated by createCellView and filled by
 * bindCellView through the holder's bindText.
 */
package com.k2.mobile.presentation.settings.system_logs;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import java.util.List;

import javax.inject.Inject;

public class SystemLogsDataAdapter extends RecyclerView.Adapter {

    /**
     * Null until setLogs is called, and getItemCount reads it; the activity attaches this adapter
     * only in showLogs, after setLogs.
     */
    private List<String> logs;
    /**
     * Passed to each row holder so it can set its typeface once.
     */
    private final TypefaceBuilder typefaceBuilder;

    @Inject
    public SystemLogsDataAdapter(TypefaceBuilder typefaceBuilder) {
        this.typefaceBuilder = typefaceBuilder;
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but not used; every row uses the same layout.
        return createCellView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates SystemLogsDataCellView holders.
        bindCellView((SystemLogsDataCellView) viewHolder, position);
    }

    public SystemLogsDataCellView createCellView(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new SystemLogsDataCellView(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_logs_row_entry_item, parent, false), typefaceBuilder);
    }

    public void bindCellView(SystemLogsDataCellView cellView, int position) {
        // Position indexes straight into logs, so logs must not shrink between notify and bind.
        cellView.bindText(logs.get(position));
    }

    public void setLogs(List<String> logs){
        // Stores the caller's list without copying it, so later edits to that list show up in
        // rebound rows.
        this.logs = logs;
        // Rebinds every visible row, with no per-item change animations.
        notifyDataSetChanged();
    }
}

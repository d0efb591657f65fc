/*
 * Handles the list's load-more gesture for WorksFragment by requesting the next page until the
 * fragment marks the last page reached.
 */
package app.make;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
   public final WorksFragment owner;

   public final void onLoadMore(RefreshLayout layout) {
      WorksFragment fragment = this.owner;
      // On the last page nothing is loaded and the footer's loading state ends at once; the cast
      // requires the layout to be a SmartRefreshLayout.
      if (!fragment.lastPage) {
         // The counter is raised before the call, so page holds the most recently requested page
         // number; after a refresh resets it to 1, the next pull loads page 2.
         fragment.loadPage(++fragment.page);
      } else {
         ((SmartRefreshLayout) layout).finishLoadMore();
      }

   }

   public LoadMoreListener(WorksFragment owner) {
      this.owner = owner;
   }
}

package app.make;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Keeps the WorksFragment it was created for.
 * A pull reloads the list from page 1.
 */
public final class FragmentCallback implements OnRefreshListener {
   public final WorksFragment owner;

   public FragmentCallback(WorksFragment owner) {
      this.owner = owner;
   }

   public final void onRefresh(RefreshLayout layout) {
      this.owner.page = 1;
      this.owner.loadPage(1);
   }
}

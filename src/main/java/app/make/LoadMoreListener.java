package app.make;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import d1.h_2;
import j1.b_2;

public final class LoadMoreListener implements b_2 {
   public final WorksFragment owner;

   public final void a(h_2 layout) {
      WorksFragment fragment = this.owner;
      // Pre-increment makes page hold the number just requested. On the last page the layout is
      // only told to finish loading.
      if (!fragment.lastPage) {
         fragment.loadPage(++fragment.page);
      } else {
         ((SmartRefreshLayout) layout).h();
      }

   }

   public LoadMoreListener(WorksFragment owner) {
      this.owner = owner;
   }
}

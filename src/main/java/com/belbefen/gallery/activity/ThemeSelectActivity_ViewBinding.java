/*
 * Connects ThemeSelectActivity's twelve theme image views and its back button. The constructor
 * looks up each theme view and assigns it to the activity field. It routes each view's clicks to
 * the one shared handler onClickThm1, passing the clicked view as an ImageView. The back button
 * gets only a listener that calls onClickBack. Private fields keep all thirteen views so that
 * unbind can detach their listeners; unbind may run only once.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class ThemeSelectActivity_ViewBinding implements Unbinder {
   /**
    * Holds the activity until unbind; null marks bindings that are already cleared.
    */
   private ThemeSelectActivity target;
   /**
    * The thirteen kept views exist so unbind can remove listeners; backView is the only reference
    * to the back button, since the activity has no field for it.
    */
   private View theme1View;
   private View theme2View;
   private View theme3View;
   private View theme4View;
   private View theme5View;
   private View theme6View;
   private View theme7View;
   private View theme8View;
   private View theme9View;
   private View theme10View;
   private View theme11View;
   private View theme12View;
   private View backView;

   public ThemeSelectActivity_ViewBinding(ThemeSelectActivity target, View source) {
      this.target = target;
      // Each lookup throws IllegalStateException, quoting its description, if the id is missing,
      // so all twelve theme ids and iv_back must exist in the layout.
      View view = Utils.findRequiredView(source, R.id.theme1, "field 'theme1' and method 'onClickThm1'");
      target.theme1 = Utils.castView(view, R.id.theme1, "field 'theme1'", ImageView.class);
      this.theme1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            // castParam casts the clicked view to ImageView for onClickThm1's parameter and throws
            // on a mismatch. Here it always succeeds, because this listener is attached only to a
            // view that castView already checked.
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      // Every theme view forwards to the same method, so the twelve views are told apart only by
      // the tags that onClickThm1 parses.
      view = Utils.findRequiredView(source, R.id.theme2, "field 'theme2' and method 'onClickThm1'");
      target.theme2 = Utils.castView(view, R.id.theme2, "field 'theme2'", ImageView.class);
      this.theme2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      view = Utils.findRequiredView(source, R.id.theme3, "field 'theme3' and method 'onClickThm1'");
      target.theme3 = Utils.castView(view, R.id.theme3, "field 'theme3'", ImageView.class);
      this.theme3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      view = Utils.findRequiredView(source, R.id.theme4, "field 'theme4' and method 'onClickThm1'");
      target.theme4 = Utils.castView(view, R.id.theme4, "field 'theme4'", ImageView.class);
      this.theme4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      view = Utils.findRequiredView(source, R.id.theme5, "field 'theme5' and method 'onClickThm1'");
      target.theme5 = Utils.castView(view, R.id.theme5, "field 'theme5'", ImageView.class);
      this.theme5View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      view = Utils.findRequiredView(source, R.id.theme6, "field 'theme6' and method 'onClickThm1'");
      target.theme6 = Utils.castView(view, R.id.theme6, "field 'theme6'", ImageView.class);
      this.theme6View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      view = Utils.findRequiredView(source, R.id.theme7, "field 'theme7' and method 'onClickThm1'");
      target.theme7 = Utils.castView(view, R.id.theme7, "field 'theme7'", ImageView.class);
      this.theme7View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      view = Utils.findRequiredView(source, R.id.theme8, "field 'theme8' and method 'onClickThm1'");
      target.theme8 = Utils.castView(view, R.id.theme8, "field 'theme8'", ImageView.class);
      this.theme8View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      view = Utils.findRequiredView(source, R.id.theme9, "field 'theme9' and method 'onClickThm1'");
      target.theme9 = Utils.castView(view, R.id.theme9, "field 'theme9'", ImageView.class);
      this.theme9View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      view = Utils.findRequiredView(source, R.id.theme10, "field 'theme10' and method 'onClickThm1'");
      target.theme10 = Utils.castView(view, R.id.theme10, "field 'theme10'", ImageView.class);
      this.theme10View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      view = Utils.findRequiredView(source, R.id.theme11, "field 'theme11' and method 'onClickThm1'");
      target.theme11 = Utils.castView(view, R.id.theme11, "field 'theme11'", ImageView.class);
      this.theme11View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      view = Utils.findRequiredView(source, R.id.theme12, "field 'theme12' and method 'onClickThm1'");
      target.theme12 = Utils.castView(view, R.id.theme12, "field 'theme12'", ImageView.class);
      this.theme12View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickThm1(Utils.castParam(v, "doClick", 0, "onClickThm1", 0, ImageView.class));
         }
      });
      // The back button is bound for its click only; no field on the activity receives it.
      view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickBack();
         }
      });
   }

   @Override
   public void unbind() {
      ThemeSelectActivity target = this.target;
      // A second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is cleared first, so the guard trips on later calls even if a line below throws.
      this.target = null;

      // A chained assignment evaluates right to left, so each of these fields ends up null.
      target.theme1 = target.theme2 = target.theme3 = target.theme4 = target.theme5 = target.theme6 = null;
      target.theme7 = target.theme8 = target.theme9 = target.theme10 = target.theme11 = target.theme12 = null;
      // The array must list every kept view. A view added to the constructor but missing here
      // would keep its listener, and with it the captured activity.
      for (View view : new View[]{theme1View, theme2View, theme3View, theme4View, theme5View, theme6View,
            theme7View, theme8View, theme9View, theme10View, theme11View, theme12View, backView}) {
         view.setOnClickListener(null);
      }
      // The kept references are dropped only after all thirteen listeners have been removed in the
      // loop.
      theme1View = theme2View = theme3View = theme4View = theme5View = theme6View = null;
      theme7View = theme8View = theme9View = theme10View = theme11View = theme12View = backView = null;
   }
}

/*
 * Binds the settings screen: static tables place views in seven slots, the constructor casts them
 * into fields, and a dirty-flag word records which inputs changed. setViewModel sets bit 0x2,
 * invalidateAll sets 0x4, and a change in the included title bar sets 0x1. executeBindings then
 * copies viewModel.pageSettings.reInstall into the FAQ title text when bit 0x2 or 0x4 is set, and
 * runs the included binding on every pass.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;

import free.vpn.x.secure.master.vpn.BR;
import free.vpn.x.secure.master.vpn.models.pages.PageSettings;
import free.vpn.x.secure.master.vpn.vms.SettingsViewModel;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The title bar is included inside slot 1 (clBar), and its binding lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
        new String[] {"include_title_bar_texts"},
        new int[] {3},
        new int[] {free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_second, 4);
    sViewsWithIds.put(R.id.cl_first, 5);
    sViewsWithIds.put(R.id.iv_icon_3, 6);
  }

  public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (IncludeTitleBarTextsBinding) bindings[3]
        , (ImageView) bindings[6]
        , (BearTextView) bindings[2]
        );
    this.clBar.setTag(null);
    setContainedBinding(this.includeBar);
    ((BgConstraintLayout) bindings[0]).setTag(null);
    this.tvFaqTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    includeBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any other id returns false, telling the caller this layout has no such variable.
      if (BR.viewModel == variableId) {
        setViewModel((SettingsViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SettingsViewModel ViewModel) {
    // The field is written before the flag is set, so a pass that sees bit 0x2 also reads the new
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeBar((IncludeTitleBarTextsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeBar(
      IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a change made during this pass sets a new
      // bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelPageSettingsReInstall = null;
    PageSettings viewModelPageSettings = null;
    SettingsViewModel viewModel = mViewModel;

    // 0x6 means the view model was set (0x2) or everything was invalidated (0x4); with only 0x1,
    // from the title bar, the text is left as is. Example: after setViewModel alone, 0x2 & 0x6 =
    // 0x2, so the text is refreshed.
    if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          // read viewModel.pageSettings
          viewModelPageSettings = viewModel.pageSettings;
        }

        // A null view model or a null pageSettings leaves the text value null, and that null is
        // still passed to the view.
        if (viewModelPageSettings != null) {
          // read viewModel.pageSettings.reInstall
          viewModelPageSettingsReInstall = viewModelPageSettings.getReInstall();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.tvFaqTitle, viewModelPageSettingsReInstall);
    }
    // Runs whatever the flags are, letting the included bar apply its own pending changes.
    executeBindingsOn(includeBar);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}

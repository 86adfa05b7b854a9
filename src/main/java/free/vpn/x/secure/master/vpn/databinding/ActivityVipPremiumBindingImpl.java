/*
 * Binds the premium subscription screen's views to a VipPremiumViewModel: nine plain values and
 * eight ObservableField strings of its pageVipPremium go into text views, and edits in ten views
 * go back into those fields. setViewModel, invalidateAll and onFieldChange only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and writes
 * only the views whose masks match. During that pass each field is registered under its local id
 * (0 to 8, with 3 belonging to the include), so a later set on the field comes back through
 * onFieldChange and sets its bit. The included title bar binding is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;

import free.vpn.x.secure.master.vpn.models.pages.PageVipPremium;
import free.vpn.x.secure.master.vpn.vms.VipPremiumViewModel;

/**
 * The views, the include and mViewModel are fields of the ActivityVipPremiumBinding superclass.
 * This class fills them in its private constructor and adds the dirty-bit bookkeeping, the inverse
 * listeners and the binding pass.
 */
public class ActivityVipPremiumBindingImpl extends ActivityVipPremiumBinding {

    /**
     * Layout description shared by every instance: it sizes the bindings array at 34 slots and
     * records which slots hold included layouts. mapBindings reads it in the public constructor.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that carry no binding expression but still become fields;
     * mapBindings looks up each id it meets and stores that view at the listed slot.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes include_title_bar_texts. Its binding is placed in slot 20,
        // which the private constructor casts to IncludeTitleBarTextsBinding and stores as
        // includeBar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_texts"},
            new int[] {20},
            new int[] {free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 21 to 33 all come from this table, for example clOneMonth goes to slot 21 and
        // clSpace to slot 33. The casts in the private constructor at those slots must match these
        // views' types, or construction throws ClassCastException.
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.clOneMonth, 21);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.nsvLayout, 22);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.racPagerMiniApp, 23);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.picVipIconIndicator, 24);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.llBgTitle, 25);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.clOnYear, 26);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.clOneMonthUs, 27);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.clOneWeek, 28);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.clOneWeekUs, 29);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.clOneYearUs, 30);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.clPopular, 31);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.clPopular2, 32);
        sViewsWithIds.put(free.vpn.x.secure.master.vpn.R.id.clSpace, 33);
    }

    // Two-way binding: writes the edited text back into viewModel.pageVipPremium.monthUs
    public InverseBindingListener btvOneMonthUsandroidTextAttrChanged = new InverseBindingListener() {
        // Fired by the text watcher that executeBindings attaches to btvOneMonthUs. It reads
        // mViewModel at the moment of the edit, so it follows whatever model setViewModel last
        // stored; if the model, its page or the field is null, the edit is dropped without error.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(btvOneMonthUs);
            VipPremiumViewModel viewModel = ActivityVipPremiumBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PageVipPremium page = viewModel.pageVipPremium;
                if (page != null) {
                    ObservableField<String> target = page.getMonthUs();
                    if (target != null) {
                        // When the text differs from the stored value, set notifies the field's
                        // callbacks. They reach onFieldChange with local id 1 and mark bit 0x2, so
                        // the next pass sets btvOneMonthUs again to the same text.
                        target.set(text);
                    }
                }
            }
        }
    };
    // Two-way binding: writes the edited text back into viewModel.pageVipPremium.weekUs
    public InverseBindingListener btvOneWeekUsandroidTextAttrChanged = new InverseBindingListener() {
        // Same path as the monthUs listener, for btvOneWeekUs; a stored edit comes back through
        // local id 6 and bit 0x40.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(btvOneWeekUs);
            VipPremiumViewModel viewModel = ActivityVipPremiumBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PageVipPremium page = viewModel.pageVipPremium;
                if (page != null) {
                    ObservableField<String> target = page.getWeekUs();
                    if (target != null) {
                        target.set(text);
                    }
                }
            }
        }
    };
    // Two-way binding: writes the edited text back into viewModel.pageVipPremium.yearUs
    public InverseBindingListener btvOneYearUsandroidTextAttrChanged = new InverseBindingListener() {
        // For btvOneYearUs; the yearUs field is registered under local id 2, so a stored edit
        // marks bit 0x4.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(btvOneYearUs);
            VipPremiumViewModel viewModel = ActivityVipPremiumBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PageVipPremium page = viewModel.pageVipPremium;
                if (page != null) {
                    ObservableField<String> target = page.getYearUs();
                    if (target != null) {
                        target.set(text);
                    }
                }
            }
        }
    };
    // Two-way binding: writes the edited text back into viewModel.pageVipPremium.monthPrice
    public InverseBindingListener tvOneMonthPriceandroidTextAttrChanged = new InverseBindingListener() {
        // For tvOneMonthPrice; monthPrice is local id 0, bit 0x1, and its read and write in
        // executeBindings both sit under mask 0x601.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tvOneMonthPrice);
            VipPremiumViewModel viewModel = ActivityVipPremiumBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PageVipPremium page = viewModel.pageVipPremium;
                if (page != null) {
                    ObservableField<String> target = page.getMonthPrice();
                    if (target != null) {
                        target.set(text);
                    }
                }
            }
        }
    };
    // Two-way binding: writes the edited text back into viewModel.pageVipPremium.monthSave
    public InverseBindingListener tvOneMonthSaveandroidTextAttrChanged = new InverseBindingListener() {
        // For tvOneMonthSave; monthSave is local id 7, bit 0x80. The same field also drives
        // tvPopular2, so an edit here shows there after the next pass.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tvOneMonthSave);
            VipPremiumViewModel viewModel = ActivityVipPremiumBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PageVipPremium page = viewModel.pageVipPremium;
                if (page != null) {
                    ObservableField<String> target = page.getMonthSave();
                    if (target != null) {
                        target.set(text);
                    }
                }
            }
        }
    };
    // Two-way binding: writes the edited text back into viewModel.pageVipPremium.weekPrice
    public InverseBindingListener tvOneWeekPriceandroidTextAttrChanged = new InverseBindingListener() {
        // For tvOneWeekPrice; weekPrice is local id 4, so a stored edit marks bit 0x10.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tvOneWeekPrice);
            VipPremiumViewModel viewModel = ActivityVipPremiumBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PageVipPremium page = viewModel.pageVipPremium;
                if (page != null) {
                    ObservableField<String> target = page.getWeekPrice();
                    if (target != null) {
                        target.set(text);
                    }
                }
            }
        }
    };
    // Two-way binding: writes the edited text back into viewModel.pageVipPremium.yearPrice
    public InverseBindingListener tvOneYearPriceandroidTextAttrChanged = new InverseBindingListener() {
        // For tvOneYearPrice; yearPrice is local id 8, bit 0x100, and executeBindings guards it
        // with mask 0x700.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tvOneYearPrice);
            VipPremiumViewModel viewModel = ActivityVipPremiumBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PageVipPremium page = viewModel.pageVipPremium;
                if (page != null) {
                    ObservableField<String> target = page.getYearPrice();
                    if (target != null) {
                        target.set(text);
                    }
                }
            }
        }
    };
    // Two-way binding: writes the edited text back into viewModel.pageVipPremium.yearSave
    public InverseBindingListener tvOneYearSaveandroidTextAttrChanged = new InverseBindingListener() {
        // For tvOneYearSave; yearSave is local id 5, bit 0x20, and the same field also drives
        // tvPopular.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tvOneYearSave);
            VipPremiumViewModel viewModel = ActivityVipPremiumBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PageVipPremium page = viewModel.pageVipPremium;
                if (page != null) {
                    ObservableField<String> target = page.getYearSave();
                    if (target != null) {
                        target.set(text);
                    }
                }
            }
        }
    };
    // Two-way binding: tvPopular shows yearSave, so edits go back there
    public InverseBindingListener tvPopularandroidTextAttrChanged = new InverseBindingListener() {
        // tvPopular and tvOneYearSave share one field, so an edit in either marks bit 0x20 and the
        // next pass writes that text into both views. A null anywhere on the path from mViewModel
        // drops the edit.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tvPopular);
            VipPremiumViewModel viewModel = ActivityVipPremiumBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PageVipPremium page = viewModel.pageVipPremium;
                if (page != null) {
                    ObservableField<String> target = page.getYearSave();
                    if (target != null) {
                        target.set(text);
                    }
                }
            }
        }
    };
    // Two-way binding: tvPopular2 shows monthSave, so edits go back there
    public InverseBindingListener tvPopular2androidTextAttrChanged = new InverseBindingListener() {
        // tvPopular2 shares monthSave with tvOneMonthSave. An edit in either sets bit 0x80, and
        // the 0x680 block in executeBindings then writes it to both.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tvPopular2);
            VipPremiumViewModel viewModel = ActivityVipPremiumBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PageVipPremium page = viewModel.pageVipPremium;
                if (page != null) {
                    ObservableField<String> target = page.getMonthSave();
                    if (target != null) {
                        target.set(text);
                    }
                }
            }
        }
    };

    /**
     * Entry point for an inflated root: mapBindings walks the view tree once and returns a 34-slot
     * array filled from the binding tags, sIncludes and sViewsWithIds. The private constructor
     * then unpacks that array into typed fields.
     */
    public ActivityVipPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityVipPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 tells the superclass how many local observable ids this binding uses, 0 to 8,
        // matching the cases of onFieldChange. Each cast must agree with the slot mapBindings
        // chose: slot 0 is bgClLayout, slot 20 is includeBar, and slots 21 to 33 are the id-only
        // views from sViewsWithIds.
        super(bindingComponent, root, 9
            , (BearTextView) bindings[18]
            , (BgConstraintLayout) bindings[0]
            , (BearTextView) bindings[13]
            , (BearTextView) bindings[4]
            , (BearTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (com.km.commonuilibs.views.PicturesIndicatorView) bindings[24]
            , (com.km.commonuilibs.views.RecycleViewPager) bindings[23]
            , (BearTextView) bindings[17]
            , (BearTextView) bindings[15]
            , (BearTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (BearTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (BearTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (BearTextView) bindings[9]
            , (BearTextView) bindings[14]
            , (BearTextView) bindings[16]
            , (BearTextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (BearTextView) bindings[1]
            );
        // Clears the tags that mapBindings matched on, now that each bound view is held in a
        // field. The id-only views in slots 21 to 33 are not touched here.
        this.bearTextView2.setTag(null);
        this.bgClLayout.setTag(null);
        this.btvOneMonthUs.setTag(null);
        this.btvOneWeekUs.setTag(null);
        this.btvOneYearUs.setTag(null);
        // includeBar is linked as a child instead of being untagged, so it is rebound from this
        // binding by the executeBindingsOn call at the end of executeBindings.
        setContainedBinding(this.includeBar);
        this.tvLogin.setTag(null);
        this.tvNoCommitment.setTag(null);
        this.tvOneMonth.setTag(null);
        this.tvOneMonthPrice.setTag(null);
        this.tvOneMonthSave.setTag(null);
        this.tvOneWeek.setTag(null);
        this.tvOneWeekPrice.setTag(null);
        this.tvOneYear.setTag(null);
        this.tvOneYearPrice.setTag(null);
        this.tvOneYearSave.setTag(null);
        this.tvPopular.setTag(null);
        this.tvPopular2.setTag(null);
        this.tvStartTrial.setTag(null);
        this.tvSubscription.setTag(null);
        this.tvVpnPremiumTitle.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first pass with only bit 0x400 set. Every mask in executeBindings contains
        // 0x400, so that pass reads the whole page, writes all texts and attaches the ten text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x400 is part of every view mask in executeBindings,
                // from 0x601 to 0x700 and 0x400 itself. Replacing the pending bits therefore
                // cannot skip a view update.
                mDirtyFlags = 0x400L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        includeBar.invalidateAll();
        // Asks for a later executeBindings instead of binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only this object's flags; the include is asked afterwards through
            // its own method.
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
        // 3 is the variable id this binding uses for viewModel, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and the value is ignored; an object of
        // the wrong type under id 3 throws ClassCastException from the cast.
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.VipPremiumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.VipPremiumViewModel ViewModel) {
        // Only the reference is stored here; pageVipPremium and its fields are read, and the
        // fields re-registered, in the next executeBindings. A null model is accepted: that pass
        // then writes null into every bound text and unregisters all eight fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every mask of executeBindings except the watcher block, e.g. 0x200 &
            // 0x601 and 0x200 & 0x620 are both non-zero. The next pass therefore rereads every
            // page value for the new model but does not reattach the watchers.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar uses the same lifecycle owner as this binding.
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a field registered through updateRegistration changes. localFieldId is the
        // first argument given to updateRegistration in executeBindings, so these cases and that
        // method must stay in step, e.g. id 7 was registered with monthSave and sets bit 0x80. An
        // id outside 0 to 8 returns false, telling the caller no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageVipPremiumMonthPrice(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 1 :
                return onChangeViewModelPageVipPremiumMonthUs(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 2 :
                return onChangeViewModelPageVipPremiumYearUs(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 3 :
                return onChangeIncludeBar(((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) object), fieldId);
            case 4 :
                return onChangeViewModelPageVipPremiumWeekPrice(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 5 :
                return onChangeViewModelPageVipPremiumYearSave(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 6 :
                return onChangeViewModelPageVipPremiumWeekUs(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 7 :
                return onChangeViewModelPageVipPremiumMonthSave(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 8 :
                return onChangeViewModelPageVipPremiumYearPrice(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageVipPremiumMonthPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelPageVipPremiumMonthPrice, int fieldId) {
        // fieldId 0 is the whole-value id that ObservableField.set reports; any other id returns
        // false, so no rebind follows. The same rule holds in every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageVipPremiumMonthUs(androidx.databinding.ObservableField<java.lang.String> ViewModelPageVipPremiumMonthUs, int fieldId) {
        // Bit 0x2 is tested only by mask 0x602, so a monthUs change rereads and rewrites
        // btvOneMonthUs alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageVipPremiumYearUs(androidx.databinding.ObservableField<java.lang.String> ViewModelPageVipPremiumYearUs, int fieldId) {
        // Bit 0x4 is tested only by mask 0x604, which covers yearUs and btvOneYearUs.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
        // A change reported by the include itself sets bit 0x8. The include's own views are
        // rebound by executeBindingsOn at the end of executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageVipPremiumWeekPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelPageVipPremiumWeekPrice, int fieldId) {
        // Bit 0x10 is tested only by mask 0x610, which covers weekPrice and tvOneWeekPrice.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageVipPremiumYearSave(androidx.databinding.ObservableField<java.lang.String> ViewModelPageVipPremiumYearSave, int fieldId) {
        // Bit 0x20 reaches both tvOneYearSave and tvPopular through mask 0x620.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageVipPremiumWeekUs(androidx.databinding.ObservableField<java.lang.String> ViewModelPageVipPremiumWeekUs, int fieldId) {
        // Bit 0x40 is tested only by mask 0x640, which covers weekUs and btvOneWeekUs.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageVipPremiumMonthSave(androidx.databinding.ObservableField<java.lang.String> ViewModelPageVipPremiumMonthSave, int fieldId) {
        // Bit 0x80 reaches both tvOneMonthSave and tvPopular2 through mask 0x680.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageVipPremiumYearPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelPageVipPremiumYearPrice, int fieldId) {
        // Bit 0x100 is the only field bit in mask 0x700, next to the model bit 0x200 and the reset
        // bit 0x400.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A field set while the views are being
        // written then marks a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPageVipPremiumYearSaveGet = null;
        java.lang.String viewModelPageVipPremiumWeekPriceGet = null;
        SpannableString viewModelPageVipPremiumSpannableStr = null;
        java.lang.String viewModelPageVipPremiumOneYear = null;
        java.lang.String viewModelPageVipPremiumOneWeek = null;
        java.lang.String viewModelPageVipPremiumMonthPriceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageVipPremiumMonthPrice = null;
        java.lang.String viewModelPageVipPremiumSignIn = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageVipPremiumYearSave = null;
        free.vpn.x.secure.master.vpn.models.pages.PageVipPremium viewModelPageVipPremium = null;
        java.lang.String viewModelPageVipPremiumMonthUsGet = null;
        java.lang.String viewModelPageVipPremiumOneMonth = null;
        java.lang.String viewModelPageVipPremiumTrial = null;
        java.lang.String viewModelPageVipPremiumYearUsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageVipPremiumYearPrice = null;
        java.lang.String viewModelPageVipPremiumNoCommitment = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageVipPremiumYearUs = null;
        java.lang.String viewModelPageVipPremiumTitle = null;
        java.lang.String viewModelPageVipPremiumRenewal = null;
        java.lang.String viewModelPageVipPremiumWeekUsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageVipPremiumMonthSave = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageVipPremiumWeekPrice = null;
        java.lang.String viewModelPageVipPremiumYearPriceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageVipPremiumWeekUs = null;
        // Read once into a local, so the whole pass works on one model even if setViewModel stores
        // a new one meanwhile.
        free.vpn.x.secure.master.vpn.vms.VipPremiumViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageVipPremiumMonthUs = null;
        java.lang.String viewModelPageVipPremiumMonthSaveGet = null;

        // 0x7f7 is every used bit except 0x8, so any model or page change enters here. When the
        // flags hold only 0x8, nothing is read and every setText block below also skips, since
        // none of their masks contains 0x8.
        if ((dirtyFlags & 0x7f7L) != 0) {

                // With a null model every local stays null, so the fields are unregistered and the
                // texts below are cleared.
                if (viewModel != null) {
                    // read viewModel.pageVipPremium
                    viewModelPageVipPremium = viewModel.pageVipPremium;
                }


            // The nine values read here come from plain getters, not observable fields. They are
            // reread only when the model is replaced (0x200) or everything is invalidated (0x400),
            // so changing them on the page alone leaves the screen as it was.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModelPageVipPremium != null) {
                        // read viewModel.pageVipPremium.trial()
                        viewModelPageVipPremiumTrial = viewModelPageVipPremium.getTrial();
                        // read viewModel.pageVipPremium.title()
                        viewModelPageVipPremiumTitle = viewModelPageVipPremium.getTitle();
                        // read viewModel.pageVipPremium.oneYear()
                        viewModelPageVipPremiumOneYear = viewModelPageVipPremium.getOneYear();
                        // read viewModel.pageVipPremium.oneWeek()
                        viewModelPageVipPremiumOneWeek = viewModelPageVipPremium.getOneWeek();
                        // read viewModel.pageVipPremium.spannableStr()
                        viewModelPageVipPremiumSpannableStr = viewModelPageVipPremium.getSpannableStr();
                        // read viewModel.pageVipPremium.signIn()
                        viewModelPageVipPremiumSignIn = viewModelPageVipPremium.getSignIn();
                        // read viewModel.pageVipPremium.renewal()
                        viewModelPageVipPremiumRenewal = viewModelPageVipPremium.getRenewal();
                        // read viewModel.pageVipPremium.noCommitment()
                        viewModelPageVipPremiumNoCommitment = viewModelPageVipPremium.getNoCommitment();
                        // read viewModel.pageVipPremium.oneMonth()
                        viewModelPageVipPremiumOneMonth = viewModelPageVipPremium.getOneMonth();
                    }
            }
            // Each block below handles one observable field and runs when its own bit, 0x200 or
            // 0x400 is set. For example, after monthPrice.set alone the flags are 0x1: 0x1 & 0x601
            // is non-zero while 0x1 & 0x602 and every other mask give zero, so only this block and
            // the tvOneMonthPrice write run.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModelPageVipPremium != null) {
                        // read viewModel.pageVipPremium.monthPrice
                        viewModelPageVipPremiumMonthPrice = viewModelPageVipPremium.getMonthPrice();
                    }
                    // Registering even a null field matters. It moves local id 0 onto the current
                    // page's field, so a field of a replaced model stops reaching onFieldChange
                    // and the new one starts.
                    updateRegistration(0, viewModelPageVipPremiumMonthPrice);


                    if (viewModelPageVipPremiumMonthPrice != null) {
                        // read viewModel.pageVipPremium.monthPrice.get()
                        viewModelPageVipPremiumMonthPriceGet = viewModelPageVipPremiumMonthPrice.get();
                    }
            }
            // monthUs uses local id 1; the same mask 0x602 guards its write into btvOneMonthUs
            // further down.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModelPageVipPremium != null) {
                        // read viewModel.pageVipPremium.monthUs
                        viewModelPageVipPremiumMonthUs = viewModelPageVipPremium.getMonthUs();
                    }
                    updateRegistration(1, viewModelPageVipPremiumMonthUs);


                    if (viewModelPageVipPremiumMonthUs != null) {
                        // read viewModel.pageVipPremium.monthUs.get()
                        viewModelPageVipPremiumMonthUsGet = viewModelPageVipPremiumMonthUs.get();
                    }
            }
            // yearUs uses local id 2, paired with bit 0x4.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModelPageVipPremium != null) {
                        // read viewModel.pageVipPremium.yearUs
                        viewModelPageVipPremiumYearUs = viewModelPageVipPremium.getYearUs();
                    }
                    updateRegistration(2, viewModelPageVipPremiumYearUs);


                    if (viewModelPageVipPremiumYearUs != null) {
                        // read viewModel.pageVipPremium.yearUs.get()
                        viewModelPageVipPremiumYearUsGet = viewModelPageVipPremiumYearUs.get();
                    }
            }
            // weekPrice uses local id 4. Id 3 belongs to the include, so the ids here do not
            // follow field order.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModelPageVipPremium != null) {
                        // read viewModel.pageVipPremium.weekPrice
                        viewModelPageVipPremiumWeekPrice = viewModelPageVipPremium.getWeekPrice();
                    }
                    updateRegistration(4, viewModelPageVipPremiumWeekPrice);


                    if (viewModelPageVipPremiumWeekPrice != null) {
                        // read viewModel.pageVipPremium.weekPrice.get()
                        viewModelPageVipPremiumWeekPriceGet = viewModelPageVipPremiumWeekPrice.get();
                    }
            }
            // yearSave uses local id 5; the value read here is written to two views below.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModelPageVipPremium != null) {
                        // read viewModel.pageVipPremium.yearSave
                        viewModelPageVipPremiumYearSave = viewModelPageVipPremium.getYearSave();
                    }
                    updateRegistration(5, viewModelPageVipPremiumYearSave);


                    if (viewModelPageVipPremiumYearSave != null) {
                        // read viewModel.pageVipPremium.yearSave.get()
                        viewModelPageVipPremiumYearSaveGet = viewModelPageVipPremiumYearSave.get();
                    }
            }
            // weekUs uses local id 6, bit 0x40.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModelPageVipPremium != null) {
                        // read viewModel.pageVipPremium.weekUs
                        viewModelPageVipPremiumWeekUs = viewModelPageVipPremium.getWeekUs();
                    }
                    updateRegistration(6, viewModelPageVipPremiumWeekUs);


                    if (viewModelPageVipPremiumWeekUs != null) {
                        // read viewModel.pageVipPremium.weekUs.get()
                        viewModelPageVipPremiumWeekUsGet = viewModelPageVipPremiumWeekUs.get();
                    }
            }
            // monthSave uses local id 7; like yearSave, it feeds two views.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModelPageVipPremium != null) {
                        // read viewModel.pageVipPremium.monthSave
                        viewModelPageVipPremiumMonthSave = viewModelPageVipPremium.getMonthSave();
                    }
                    updateRegistration(7, viewModelPageVipPremiumMonthSave);


                    if (viewModelPageVipPremiumMonthSave != null) {
                        // read viewModel.pageVipPremium.monthSave.get()
                        viewModelPageVipPremiumMonthSaveGet = viewModelPageVipPremiumMonthSave.get();
                    }
            }
            // yearPrice uses local id 8, the last of the 9 ids passed to the superclass.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModelPageVipPremium != null) {
                        // read viewModel.pageVipPremium.yearPrice
                        viewModelPageVipPremiumYearPrice = viewModelPageVipPremium.getYearPrice();
                    }
                    updateRegistration(8, viewModelPageVipPremiumYearPrice);


                    if (viewModelPageVipPremiumYearPrice != null) {
                        // read viewModel.pageVipPremium.yearPrice.get()
                        viewModelPageVipPremiumYearPriceGet = viewModelPageVipPremiumYearPrice.get();
                    }
            }
        }
        // Writes the nine plain values under the same mask they were read under. tvSubscription
        // gets the SpannableString, so its styling is kept; the other views get plain strings.
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bearTextView2, viewModelPageVipPremiumRenewal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelPageVipPremiumSignIn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoCommitment, viewModelPageVipPremiumNoCommitment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOneMonth, viewModelPageVipPremiumOneMonth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOneWeek, viewModelPageVipPremiumOneWeek);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOneYear, viewModelPageVipPremiumOneYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTrial, viewModelPageVipPremiumTrial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubscription, viewModelPageVipPremiumSpannableStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVpnPremiumTitle, viewModelPageVipPremiumTitle);
        }
        // Each write below uses the same mask as its read above, so a view is set only when its
        // value was actually read in this pass.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvOneMonthUs, viewModelPageVipPremiumMonthUsGet);
        }
        // Text watchers are attached only when 0x400 is set, which is the first pass and each pass
        // after invalidateAll. setViewModel alone does not reattach them; each listener reads
        // mViewModel when it fires, so it still reaches the new model.
        if ((dirtyFlags & 0x400L) != 0) {

            // The three null callbacks leave only the inverse listener active, so a text change in
            // the view just writes back to the page.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvOneMonthUs, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvOneMonthUsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvOneWeekUs, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvOneWeekUsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvOneYearUs, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvOneYearUsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOneMonthPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvOneMonthPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOneMonthSave, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvOneMonthSaveandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOneWeekPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvOneWeekPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOneYearPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvOneYearPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOneYearSave, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvOneYearSaveandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPopular, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPopularandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPopular2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPopular2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvOneWeekUs, viewModelPageVipPremiumWeekUsGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvOneYearUs, viewModelPageVipPremiumYearUsGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOneMonthPrice, viewModelPageVipPremiumMonthPriceGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOneMonthSave, viewModelPageVipPremiumMonthSaveGet);
            // Both views show monthSave, so after an edit in either is written back by its
            // listener, the next pass leaves the two views equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopular2, viewModelPageVipPremiumMonthSaveGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOneWeekPrice, viewModelPageVipPremiumWeekPriceGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOneYearPrice, viewModelPageVipPremiumYearPriceGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOneYearSave, viewModelPageVipPremiumYearSaveGet);
            // tvPopular mirrors tvOneYearSave the same way through yearSave.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopular, viewModelPageVipPremiumYearSaveGet);
        }
        // Runs last, so the included title bar applies any pending changes of its own in the same
        // pass.
        executeBindingsOn(includeBar);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x400
     * before the first pass. Bits above 10 are never tested.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pageVipPremium.monthPrice
        flag 1 (0x2L): viewModel.pageVipPremium.monthUs
        flag 2 (0x4L): viewModel.pageVipPremium.yearUs
        flag 3 (0x8L): includeBar
        flag 4 (0x10L): viewModel.pageVipPremium.weekPrice
        flag 5 (0x20L): viewModel.pageVipPremium.yearSave
        flag 6 (0x40L): viewModel.pageVipPremium.weekUs
        flag 7 (0x80L): viewModel.pageVipPremium.monthSave
        flag 8 (0x100L): viewModel.pageVipPremium.yearPrice
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}

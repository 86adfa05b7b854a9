/*
 * Resolves data binding objects for the app's layouts. Given a layout resource id and an inflated
 * root view, getDataBinder turns the id into a local index from 1 to 39 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string, and builds the matching binding
 * class, with a separate class for each right-to-left variant. getLayoutId goes the other way,
 * from a tag string back to the resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * turns a bindable property id into its name through InnerBrLookup. All three tables are static,
 * filled once in static initializers and only read afterwards.
 */
package free.vpn.x.secure.master.vpn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import free.vpn.x.secure.master.vpn.databinding.ActivityAboutUsBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityConnectListBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityEmailUsBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityHelpSupportBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityHelpSupportBindingLdrtlImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityLoginBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityMainBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityMultipleAdsBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityMyAccountBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityNetSpeedBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityPrivacyBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityRegisterBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivitySearchBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivitySearchBindingLdrtlImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityServerListBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivitySettingsBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivitySplashBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityVipPremiumBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityVipSubscriptionBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ActivityWebBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.EmptyNetworkErrorBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.IncludeAdsImageEndBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.IncludeAdsVideoEnd1BindingImpl;
import free.vpn.x.secure.master.vpn.databinding.IncludeAdsVideoEnd2BindingImpl;
import free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarIconsBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsColor1BindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ItemEmptyBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ItemMenuBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ItemMenuIconsBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ItemPhoneDevBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ItemServerDetailsBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ItemServerMainBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ItemServerMainBindingLdrtlImpl;
import free.vpn.x.secure.master.vpn.databinding.ItemServerTypeBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.LayoutFreeServerBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.LayoutStreamServerBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.LayoutStreamServerBindingLdrtlImpl;
import free.vpn.x.secure.master.vpn.databinding.LayoutVipServerBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.PopupServerListBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ServerFavoriteViewBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ServerGlobalViewBindingImpl;
import free.vpn.x.secure.master.vpn.databinding.ServerStreamViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance behaves the same and every lookup reads the static
 * tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout indices run from 1 to 39 with no gaps, and none may be 0, because
   * SparseIntArray.get returns 0 for an absent key and getDataBinder treats 0 as a layout this
   * mapper does not own. Each value also selects one case in the getDataBinder switch, so a new
   * constant needs both a lookup entry and a matching case.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCONNECTLIST = 2;

  private static final int LAYOUT_ACTIVITYEMAILUS = 3;

  /**
   * activity_help_support has two layout variants but only this one index; the tag chooses between
   * them later, in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYHELPSUPPORT = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMULTIPLEADS = 7;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 8;

  private static final int LAYOUT_ACTIVITYNETSPEED = 9;

  private static final int LAYOUT_ACTIVITYPRIVACY = 10;

  private static final int LAYOUT_ACTIVITYREGISTER = 11;

  /**
   * Like activity_help_support, activity_search shares one index between its default and
   * right-to-left variants.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 12;

  private static final int LAYOUT_ACTIVITYSERVERLIST = 13;

  private static final int LAYOUT_ACTIVITYSETTINGS = 14;

  private static final int LAYOUT_ACTIVITYSPLASH = 15;

  private static final int LAYOUT_ACTIVITYVIPPREMIUM = 16;

  private static final int LAYOUT_ACTIVITYVIPSUBSCRIPTION = 17;

  private static final int LAYOUT_ACTIVITYWEB = 18;

  private static final int LAYOUT_EMPTYNETWORKERROR = 19;

  private static final int LAYOUT_INCLUDEADSIMAGEEND = 20;

  private static final int LAYOUT_INCLUDEADSVIDEOEND1 = 21;

  private static final int LAYOUT_INCLUDEADSVIDEOEND2 = 22;

  private static final int LAYOUT_INCLUDETITLEBARICONS = 23;

  private static final int LAYOUT_INCLUDETITLEBARTEXTS = 24;

  private static final int LAYOUT_INCLUDETITLEBARTEXTSCOLOR1 = 25;

  private static final int LAYOUT_ITEMEMPTY = 26;

  private static final int LAYOUT_ITEMMENU = 27;

  private static final int LAYOUT_ITEMMENUICONS = 28;

  private static final int LAYOUT_ITEMPHONEDEV = 29;

  private static final int LAYOUT_ITEMSERVERDETAILS = 30;

  /**
   * item_server_main is the only item_ layout with a right-to-left variant; both variants use
   * index 31.
   */
  private static final int LAYOUT_ITEMSERVERMAIN = 31;

  private static final int LAYOUT_ITEMSERVERTYPE = 32;

  private static final int LAYOUT_LAYOUTFREESERVER = 33;

  /**
   * layout_stream_server is the fourth and last layout whose index covers two variants.
   */
  private static final int LAYOUT_LAYOUTSTREAMSERVER = 34;

  private static final int LAYOUT_LAYOUTVIPSERVER = 35;

  private static final int LAYOUT_POPUPSERVERLIST = 36;

  private static final int LAYOUT_SERVERFAVORITEVIEW = 37;

  private static final int LAYOUT_SERVERGLOBALVIEW = 38;

  /**
   * The highest index, 39, equals the number of layouts mapped and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP; that capacity only presizes the array, which grows if more keys are
   * put.
   */
  private static final int LAYOUT_SERVERSTREAMVIEW = 39;

  // Maps layout resource ids to the local indices used by getDataBinder
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Keys are R.layout resource ids and values are the local indices above. A put with a key that
    // is already present replaces its value, so each layout resource must appear once. Only base
    // layouts are keyed here: right-to-left variants share the resource id of their base layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_connect_list, LAYOUT_ACTIVITYCONNECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_email_us, LAYOUT_ACTIVITYEMAILUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_help_support, LAYOUT_ACTIVITYHELPSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_multiple_ads, LAYOUT_ACTIVITYMULTIPLEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_net_speed, LAYOUT_ACTIVITYNETSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_server_list, LAYOUT_ACTIVITYSERVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_vip_premium, LAYOUT_ACTIVITYVIPPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_vip_subscription, LAYOUT_ACTIVITYVIPSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.empty_network_error, LAYOUT_EMPTYNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.include_ads_image_end, LAYOUT_INCLUDEADSIMAGEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.include_ads_video_end1, LAYOUT_INCLUDEADSVIDEOEND1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.include_ads_video_end2, LAYOUT_INCLUDEADSVIDEOEND2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.include_title_bar_icons, LAYOUT_INCLUDETITLEBARICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts, LAYOUT_INCLUDETITLEBARTEXTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts_color1, LAYOUT_INCLUDETITLEBARTEXTSCOLOR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.item_menu_icons, LAYOUT_ITEMMENUICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.item_phone_dev, LAYOUT_ITEMPHONEDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.item_server_details, LAYOUT_ITEMSERVERDETAILS);
    // A single entry covers both item_server_main variants; getDataBinder tells them apart from
    // the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.item_server_main, LAYOUT_ITEMSERVERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.item_server_type, LAYOUT_ITEMSERVERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.layout_free_server, LAYOUT_LAYOUTFREESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.layout_stream_server, LAYOUT_LAYOUTSTREAMSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.layout_vip_server, LAYOUT_LAYOUTVIPSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.popup_server_list, LAYOUT_POPUPSERVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.server_favorite_view, LAYOUT_SERVERFAVORITEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.server_global_view, LAYOUT_SERVERGLOBALVIEW);
    // Last registration. The block runs once when the class is initialized, so the table is
    // complete before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(free.vpn.x.secure.master.vpn.R.layout.server_stream_view, LAYOUT_SERVERSTREAMVIEW);
  }

  /**
   * Returns a new list on each call, holding a fresh base adapters mapper and then a fresh
   * instance of a second library's mapper, so the data binding runtime can also consult them. For
   * layouts and ids this class does not know, its own methods return null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup.sKeys: ids 0 to 3 give "_all", "item", "page" and
   * "viewModel". SparseArray.get returns null for any other id, such as 4 or -1, so an unknown id
   * yields null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Dispatches in two steps: the global resource id becomes a local index, then the root view's
   * tag picks the concrete binding class. For example, a layoutId equal to R.layout.activity_main
   * maps to 6, the tag "layout/activity_main_0" is then required, and an ActivityMainBindingImpl
   * is built over that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The lookup is by exact resource id; a miss gives 0, which skips the whole block and reaches
    // the final return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views of
      // layouts it does not know are never checked.
      final Object tag = view.getTag();
      // Every case compares the tag with a string, so a null tag could never match; the method
      // throws a RuntimeException here rather than the IllegalArgumentException from a case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The lookup holds only values 1 to 39, so one case always matches, which is why the switch
      // has no default. No case falls through, because each one either returns a binding or
      // throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The constant literal is the receiver of equals, so the comparison works whatever type
          // of object the tag is; a non-String tag such as an Integer simply fails to match.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through its
          // toString, which shows which view was passed in by mistake.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTLIST: {
          if ("layout/activity_connect_list_0".equals(tag)) {
            return new ActivityConnectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILUS: {
          if ("layout/activity_email_us_0".equals(tag)) {
            return new ActivityEmailUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPSUPPORT: {
          // layout-ldrtl is the Android resource qualifier for right-to-left layout direction. Its
          // tag selects the separate Ldrtl binding class, while the plain tag selects the default
          // one. Both checks use exact equality on distinct strings, so the order of testing does
          // not change the outcome.
          if ("layout-ldrtl/activity_help_support_0".equals(tag)) {
            return new ActivityHelpSupportBindingLdrtlImpl(component, view);
          }
          // Default-direction variant, reached for the same local index 4 when the tag is not the
          // right-to-left one.
          if ("layout/activity_help_support_0".equals(tag)) {
            return new ActivityHelpSupportBindingImpl(component, view);
          }
          // Reached for any other tag, including the tag of a different layout such as
          // "layout/activity_login_0".
          throw new IllegalArgumentException("The tag for activity_help_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // The binding is created directly over the passed view, and nothing is inflated here,
            // so the view must already be the inflated root of activity_main.
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPLEADS: {
          if ("layout/activity_multiple_ads_0".equals(tag)) {
            return new ActivityMultipleAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACCOUNT: {
          if ("layout/activity_my_account_0".equals(tag)) {
            return new ActivityMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETSPEED: {
          if ("layout/activity_net_speed_0".equals(tag)) {
            return new ActivityNetSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          // activity_search uses the same two-variant scheme as activity_help_support, checking
          // the right-to-left tag before the default one.
          if ("layout-ldrtl/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingLdrtlImpl(component, view);
          }
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVERLIST: {
          if ("layout/activity_server_list_0".equals(tag)) {
            return new ActivityServerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_server_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPREMIUM: {
          if ("layout/activity_vip_premium_0".equals(tag)) {
            return new ActivityVipPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPSUBSCRIPTION: {
          if ("layout/activity_vip_subscription_0".equals(tag)) {
            return new ActivityVipSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // empty_network_error does not share the activity_, include_ or item_ prefixes but is
        // dispatched in the same way, through index 19 and a single default tag.
        case  LAYOUT_EMPTYNETWORKERROR: {
          if ("layout/empty_network_error_0".equals(tag)) {
            return new EmptyNetworkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_network_error is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEADSIMAGEEND: {
          if ("layout/include_ads_image_end_0".equals(tag)) {
            return new IncludeAdsImageEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ads_image_end is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEADSVIDEOEND1: {
          if ("layout/include_ads_video_end1_0".equals(tag)) {
            return new IncludeAdsVideoEnd1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ads_video_end1 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEADSVIDEOEND2: {
          if ("layout/include_ads_video_end2_0".equals(tag)) {
            return new IncludeAdsVideoEnd2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ads_video_end2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBARICONS: {
          if ("layout/include_title_bar_icons_0".equals(tag)) {
            return new IncludeTitleBarIconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar_icons is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBARTEXTS: {
          if ("layout/include_title_bar_texts_0".equals(tag)) {
            return new IncludeTitleBarTextsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar_texts is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBARTEXTSCOLOR1: {
          if ("layout/include_title_bar_texts_color1_0".equals(tag)) {
            return new IncludeTitleBarTextsColor1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar_texts_color1 is invalid. Received: " + tag);
        }
        // The tag must carry the exact layout name, so "layout/item_empty_0" is accepted here
        // while "layout/item_menu_0" would be rejected even though it belongs to another valid
        // layout.
        case  LAYOUT_ITEMEMPTY: {
          if ("layout/item_empty_0".equals(tag)) {
            return new ItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUICONS: {
          if ("layout/item_menu_icons_0".equals(tag)) {
            return new ItemMenuIconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_icons is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHONEDEV: {
          if ("layout/item_phone_dev_0".equals(tag)) {
            return new ItemPhoneDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_phone_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVERDETAILS: {
          if ("layout/item_server_details_0".equals(tag)) {
            return new ItemServerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVERMAIN: {
          // Here the default tag is tested before the right-to-left one, the reverse of the other
          // three two-variant layouts; since the strings differ, either order gives the same
          // binding.
          if ("layout/item_server_main_0".equals(tag)) {
            return new ItemServerMainBindingImpl(component, view);
          }
          if ("layout-ldrtl/item_server_main_0".equals(tag)) {
            return new ItemServerMainBindingLdrtlImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVERTYPE: {
          if ("layout/item_server_type_0".equals(tag)) {
            return new ItemServerTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFREESERVER: {
          if ("layout/layout_free_server_0".equals(tag)) {
            return new LayoutFreeServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_free_server is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTREAMSERVER: {
          // The pair of tags leads to LayoutStreamServerBindingLdrtlImpl and
          // LayoutStreamServerBindingImpl respectively.
          if ("layout-ldrtl/layout_stream_server_0".equals(tag)) {
            return new LayoutStreamServerBindingLdrtlImpl(component, view);
          }
          if ("layout/layout_stream_server_0".equals(tag)) {
            return new LayoutStreamServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stream_server is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIPSERVER: {
          // layout_vip_server and layout_free_server each accept a single default tag, unlike
          // layout_stream_server above.
          if ("layout/layout_vip_server_0".equals(tag)) {
            return new LayoutVipServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_server is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSERVERLIST: {
          if ("layout/popup_server_list_0".equals(tag)) {
            return new PopupServerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_server_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERFAVORITEVIEW: {
          if ("layout/server_favorite_view_0".equals(tag)) {
            return new ServerFavoriteViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_favorite_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERGLOBALVIEW: {
          if ("layout/server_global_view_0".equals(tag)) {
            return new ServerGlobalViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_global_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERSTREAMVIEW: {
          if ("layout/server_stream_view_0".equals(tag)) {
            return new ServerStreamViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_stream_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // matched case either returns a binding or throws.
    return null;
  }

  /**
   * Looks up a layout resource id from a tag string. A null tag returns 0 before the HashMap is
   * consulted, and an unknown tag also returns 0. For example, both "layout/activity_search_0" and
   * "layout-ldrtl/activity_search_0" return the same R.layout.activity_search id, and that id
   * passed back into getDataBinder leads to index 12.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing key is turned into
    // 0 before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles layouts whose root is several views. It returns null for a null or empty array and for
   * every layout id, known or not. For a layout of this mapper, it first requires views[0] to
   * carry a tag and throws a RuntimeException if it does not; only the first view's tag is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same index translation as the single-view overload; index 0 skips the tag check and
    // goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout here binds to multiple root views; only the tag check remains
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps bindable property ids to their names, with ids dense from 0 to 3 and a capacity of 4 for
   * the four entries. Id 0, "_all", is the id the data binding library uses for a change to every
   * property.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "page");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Maps each tag string to a layout resource id. It holds 43 entries, matching its initial
   * capacity: the 39 layouts plus a second, right-to-left tag for activity_help_support,
   * activity_search, item_server_main and layout_stream_server. Several tags may map to one id,
   * but each tag maps to exactly one id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Every tag here must equal, character for character, the literal tested in the
      // getDataBinder case for the same layout; otherwise a tag could resolve to an id whose
      // binding then rejects it.
      sKeys.put("layout/activity_about_us_0", free.vpn.x.secure.master.vpn.R.layout.activity_about_us);
      sKeys.put("layout/activity_connect_list_0", free.vpn.x.secure.master.vpn.R.layout.activity_connect_list);
      sKeys.put("layout/activity_email_us_0", free.vpn.x.secure.master.vpn.R.layout.activity_email_us);
      // The right-to-left and default tags of activity_help_support both resolve to the same
      // resource id, which INTERNAL_LAYOUT_ID_LOOKUP turns into index 4.
      sKeys.put("layout-ldrtl/activity_help_support_0", free.vpn.x.secure.master.vpn.R.layout.activity_help_support);
      sKeys.put("layout/activity_help_support_0", free.vpn.x.secure.master.vpn.R.layout.activity_help_support);
      sKeys.put("layout/activity_login_0", free.vpn.x.secure.master.vpn.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", free.vpn.x.secure.master.vpn.R.layout.activity_main);
      sKeys.put("layout/activity_multiple_ads_0", free.vpn.x.secure.master.vpn.R.layout.activity_multiple_ads);
      sKeys.put("layout/activity_my_account_0", free.vpn.x.secure.master.vpn.R.layout.activity_my_account);
      sKeys.put("layout/activity_net_speed_0", free.vpn.x.secure.master.vpn.R.layout.activity_net_speed);
      sKeys.put("layout/activity_privacy_0", free.vpn.x.secure.master.vpn.R.layout.activity_privacy);
      sKeys.put("layout/activity_register_0", free.vpn.x.secure.master.vpn.R.layout.activity_register);
      sKeys.put("layout-ldrtl/activity_search_0", free.vpn.x.secure.master.vpn.R.layout.activity_search);
      sKeys.put("layout/activity_search_0", free.vpn.x.secure.master.vpn.R.layout.activity_search);
      sKeys.put("layout/activity_server_list_0", free.vpn.x.secure.master.vpn.R.layout.activity_server_list);
      sKeys.put("layout/activity_settings_0", free.vpn.x.secure.master.vpn.R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", free.vpn.x.secure.master.vpn.R.layout.activity_splash);
      sKeys.put("layout/activity_vip_premium_0", free.vpn.x.secure.master.vpn.R.layout.activity_vip_premium);
      sKeys.put("layout/activity_vip_subscription_0", free.vpn.x.secure.master.vpn.R.layout.activity_vip_subscription);
      sKeys.put("layout/activity_web_0", free.vpn.x.secure.master.vpn.R.layout.activity_web);
      sKeys.put("layout/empty_network_error_0", free.vpn.x.secure.master.vpn.R.layout.empty_network_error);
      sKeys.put("layout/include_ads_image_end_0", free.vpn.x.secure.master.vpn.R.layout.include_ads_image_end);
      sKeys.put("layout/include_ads_video_end1_0", free.vpn.x.secure.master.vpn.R.layout.include_ads_video_end1);
      sKeys.put("layout/include_ads_video_end2_0", free.vpn.x.secure.master.vpn.R.layout.include_ads_video_end2);
      sKeys.put("layout/include_title_bar_icons_0", free.vpn.x.secure.master.vpn.R.layout.include_title_bar_icons);
      sKeys.put("layout/include_title_bar_texts_0", free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts);
      sKeys.put("layout/include_title_bar_texts_color1_0", free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts_color1);
      sKeys.put("layout/item_empty_0", free.vpn.x.secure.master.vpn.R.layout.item_empty);
      sKeys.put("layout/item_menu_0", free.vpn.x.secure.master.vpn.R.layout.item_menu);
      sKeys.put("layout/item_menu_icons_0", free.vpn.x.secure.master.vpn.R.layout.item_menu_icons);
      sKeys.put("layout/item_phone_dev_0", free.vpn.x.secure.master.vpn.R.layout.item_phone_dev);
      sKeys.put("layout/item_server_details_0", free.vpn.x.secure.master.vpn.R.layout.item_server_details);
      sKeys.put("layout/item_server_main_0", free.vpn.x.secure.master.vpn.R.layout.item_server_main);
      // This right-to-left tag is put after its default tag, unlike the other three pairs, and
      // HashMap lookups do not depend on insertion order.
      sKeys.put("layout-ldrtl/item_server_main_0", free.vpn.x.secure.master.vpn.R.layout.item_server_main);
      sKeys.put("layout/item_server_type_0", free.vpn.x.secure.master.vpn.R.layout.item_server_type);
      sKeys.put("layout/layout_free_server_0", free.vpn.x.secure.master.vpn.R.layout.layout_free_server);
      sKeys.put("layout-ldrtl/layout_stream_server_0", free.vpn.x.secure.master.vpn.R.layout.layout_stream_server);
      sKeys.put("layout/layout_stream_server_0", free.vpn.x.secure.master.vpn.R.layout.layout_stream_server);
      sKeys.put("layout/layout_vip_server_0", free.vpn.x.secure.master.vpn.R.layout.layout_vip_server);
      sKeys.put("layout/popup_server_list_0", free.vpn.x.secure.master.vpn.R.layout.popup_server_list);
      sKeys.put("layout/server_favorite_view_0", free.vpn.x.secure.master.vpn.R.layout.server_favorite_view);
      sKeys.put("layout/server_global_view_0", free.vpn.x.secure.master.vpn.R.layout.server_global_view);
      // Last of the 43 entries; server_stream_view has only a default tag.
      sKeys.put("layout/server_stream_view_0", free.vpn.x.secure.master.vpn.R.layout.server_stream_view);
    }
  }
}

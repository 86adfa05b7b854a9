/*
 * Drives a VPN start from a launching Intent on behalf of an Activity: startVPN resolves a profile
 * from the Intent extras, launchVPN runs optional root commands and checks for missing
 * credentials, and the profile is finally started through VPNLaunchHelper. When a credential is
 * missing, askForPW shows a dialog; on OK it binds the status service, whose connection callback
 * hands over any unsaved passwords and re-enters onActivityResult to check again and start. The
 * selected profile, transient passwords and hide-log flag are instance state shared across these
 * steps. mSelectedProfile must be set, via startVpnFromIntent, before launchVPN, askForPW or
 * onActivityResult run.
 */
package de.blinkt.openvpn;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import de.blinkt.openvpn.api.ExternalAppDatabase;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IServiceStatus;
import de.blinkt.openvpn.core.OpenVPNStatusService;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.IOException;

public class LaunchVPN2 {
    /**
     * Preference key; when true or unset, startVpnFromIntent clears the status log before
     * launching.
     */
    public static final String CLEARLOG = "clearlogconnect";
    /**
     * Intent extra keys read by startVpnFromIntent: profile UUID, fallback profile name, and a
     * flag that suppresses the log window.
     */
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    public static final String EXTRA_NAME = "de.blinkt.openvpn.shortcutProfileName";
    public static final String EXTRA_HIDELOG = "de.blinkt.openvpn.showNoLogWindow";
    /**
     * Request code used only inside this class to route the post-credential path through
     * onActivityResult.
     */
    private static final int START_VPN_PROFILE = 70;
    /**
     * Passwords entered without saving them to the profile; passed to needUserPWInput so the same
     * prompt is not shown again, and handed to the status service as cached passwords.
     */
    private String mTransientAuthPW;
    private String mTransientCertOrPCKS12PW;
    private boolean showLogWindow;
    private boolean mhideLog = false;
    /**
     * Set after any root command exits with status 0; stops launchVPN from rerunning the chown
     * step on this instance.
     */
    private boolean mCmfixed = false;
    /**
     * Must be assigned by startVpnFromIntent before launchVPN, askForPW or a RESULT_OK
     * onActivityResult, all of which dereference it.
     */
    private VpnProfile mSelectedProfile;
    private Activity mActivity;
    private Intent intent;

    public LaunchVPN2(Activity activity, Intent intent) {
        mActivity = activity;
        this.intent = intent;
    }

    /**
     * type is the string resource id returned by needUserPWInput: R.string.password selects the
     * username/password layout, any other id a single password field, and the same id is inserted
     * into the title.
     */
    private void askForPW(final int type) {
        final EditText entry = new EditText(mActivity);
        entry.setSingleLine();
        entry.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        entry.setTransformationMethod(new PasswordTransformationMethod());
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle(getString(R.string.pw_request_dialog_title, getString(type)));
        dialog.setMessage(getString(R.string.pw_request_dialog_prompt, mSelectedProfile.mName));

        final View userpwlayout = getLayoutInflater().inflate(R.layout.userpass, null, false);
        if (type == R.string.password) {
            ((EditText) userpwlayout.findViewById(R.id.username)).setText(mSelectedProfile.mUsername);
            ((EditText) userpwlayout.findViewById(R.id.password)).setText(mSelectedProfile.mPassword);
            ((CheckBox) userpwlayout.findViewById(R.id.save_password)).setChecked(!TextUtils.isEmpty(mSelectedProfile.mPassword));
            ((CheckBox) userpwlayout.findViewById(R.id.show_password)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Switching between visible and hidden password input types reveals or masks
                    // the text without changing it.
                    if (isChecked)
                        ((EditText) userpwlayout.findViewById(R.id.password)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    else
                        ((EditText) userpwlayout.findViewById(R.id.password)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            });
            dialog.setView(userpwlayout);
        } else {
            dialog.setView(entry);
        }


        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The username is always kept; the password goes into the profile only when Save
                // is ticked, otherwise the stored one is cleared and the entry kept transient, and
                // saveProfile writes the profile either way.
                if (type == R.string.password) {
                    mSelectedProfile.mUsername = ((EditText) userpwlayout.findViewById(R.id.username)).getText().toString();
                    String pw = ((EditText) userpwlayout.findViewById(R.id.password)).getText().toString();
                    if (((CheckBox) userpwlayout.findViewById(R.id.save_password)).isChecked())
                        mSelectedProfile.mPassword = pw;
                    else {
                        mSelectedProfile.mPassword = null;
                        mTransientAuthPW = pw;
                    }
                    ProfileManager.saveProfile(mActivity, mSelectedProfile);
                } else {
                    mTransientCertOrPCKS12PW = entry.getText().toString();
                }

                // Binding is what continues the launch: mConnection receives the service, passes
                // on the transient passwords and re-enters onActivityResult.
                Intent service = new Intent(mActivity, OpenVPNStatusService.class);
                mActivity.bindService(service, mConnection, Context.BIND_AUTO_CREATE);
            }

        });
        dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancel records the state only; no service is bound, so the launch stops here.
                VpnStatus.updateStateString("USER_VPN_PASSWORD_CANCELLED", "", R.string.state_user_vpn_password_cancelled, ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        });
        dialog.create().show();

    }

    /**
     * Single-use connection: each bind started by askForPW delivers the passwords, retries the
     * start, then unbinds itself.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            IServiceStatus ss = IServiceStatus.Stub.asInterface(service);

            try {
                // 3: auth password, 2: certificate / PKCS12 password
                if (mTransientAuthPW != null) {
                    ss.setCachedPassword(mSelectedProfile.getUUIDString(), 3, mTransientAuthPW);
                }
                if (mTransientCertOrPCKS12PW != null) {
                    ss.setCachedPassword(mSelectedProfile.getUUIDString(), 2, mTransientCertOrPCKS12PW);
                }

                // Re-runs the credential check with the new transient values; if another secret is
                // still missing, e.g. a certificate password after the auth password, askForPW is
                // shown again.
                onActivityResult(START_VPN_PROFILE, Activity.RESULT_OK, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Runs even after a RemoteException, so the binding does not outlive this callback; in
            // that case the VPN is not started.
            unbindService(this);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    };


    /**
     * Runs cmd through su -c and blocks the calling thread until it exits. Any zero exit sets
     * mCmfixed, so in launchVPN a successful insmod also causes the chown step to be skipped;
     * failures are only logged.
     */
    private void execeuteSUcmd(String cmd) {
        int ret = -1;
        Process p;
        try {
            p = new ProcessBuilder("su", "-c", cmd).start();
            ret = p.waitFor();
            if (ret == 0)
                mCmfixed = true;
        } catch (InterruptedException e) {
            VpnStatus.logException("SU command", e);
        } catch (IOException e) {
            VpnStatus.logException("SU command", e);
        }
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mActivity);
    }

    /**
     * Only START_VPN_PROFILE is handled. RESULT_OK repeats the credential check and either prompts
     * or starts the profile; RESULT_CANCELED marks the state not connected; other result codes are
     * ignored.
     */
    public void onActivityResult(int request, int result, Intent data) {
        if (request == START_VPN_PROFILE) {
            if (result == Activity.RESULT_OK) {
                int needpw = mSelectedProfile.needUserPWInput(mTransientCertOrPCKS12PW, mTransientAuthPW);
                if (needpw != 0) {
                    VpnStatus.updateStateString("USER_VPN_PASSWORD", "", R.string.state_user_vpn_password, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
                    askForPW(needpw);
                } else {
                    // The log window opens only when neither the launching Intent's hide flag nor
                    // the showlogwindow preference, default true, suppresses it.
                    boolean showlogwindow = Preferences.getDefaultSharedPreferences(mActivity).getBoolean("showlogwindow", true);

                    if (!mhideLog && showlogwindow) {
                        showLogWindow();
                    }
                    // The profile is marked recently used before the start call is made.
                    ProfileManager.updateLRU(mActivity, mSelectedProfile);
                    VPNLaunchHelper.startOpenVpn(mSelectedProfile, mActivity.getBaseContext());
                }
            } else if (result == Activity.RESULT_CANCELED) {
                VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", R.string.state_user_vpn_permission_cancelled, ConnectionStatus.LEVEL_NOTCONNECTED);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Tell the user about this
                    VpnStatus.logError(R.string.nought_alwayson_warning);
                }

            }

        }
    }

    /**
     * error is a string resource id used as the message; OK and cancel only close the dialog.
     */
    public void showConfigErrorDialog(int error) {
        AlertDialog.Builder d = new AlertDialog.Builder(mActivity);
        d.setTitle(R.string.config_error_found);
        d.setMessage(error);
        d.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // setOnDismissListener is called only from LOLLIPOP_MR1 on; the helper's @TargetApi marks
        // the Builder method's own minimum level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            setOnDismissListener(d);
        d.show();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setOnDismissListener(AlertDialog.Builder d) {
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    private String getString(int resId) {
        return mActivity.getString(resId);
    }

    private String getString(int resId, Object... args) {
        return mActivity.getString(resId, args);
    }

    private void unbindService(ServiceConnection serviceConnection) {
        mActivity.unbindService(serviceConnection);
    }

    /**
     * Does nothing unless the showLogWindow flag is set; the activity is named by class under the
     * app's package, and REORDER_TO_FRONT brings an existing instance forward instead of adding
     * another.
     */
    public void showLogWindow() {
        if (showLogWindow) {
            Intent vpnClient = new Intent();
            vpnClient.setComponent(new ComponentName(mActivity, mActivity.getPackageName() + ".activities.LogWindow"));
            vpnClient.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mActivity.startActivity(vpnClient);
        }
    }

    /**
     * Entry point; what happens depends entirely on the Intent given to the constructor.
     */
    public void startVPN() {

        startVpnFromIntent();
    }

    public void launchVPN() {
        mSelectedProfile.checkProfile(mActivity);
        SharedPreferences prefs = Preferences.getDefaultSharedPreferences(mActivity);

        // Optional root workarounds for the tun device
        boolean needCmFix = prefs.getBoolean("useCM9Fix", false);
        // Both preferences default to false, so the su commands run only when enabled.
        boolean loadTunModule = prefs.getBoolean("loadTunModule", false);
        if (loadTunModule) {
            execeuteSUcmd("insmod /system/lib/modules/tun.ko");
        }

        if (needCmFix && !mCmfixed)
            execeuteSUcmd("chown system /dev/tun");

        // With an Intent present the state first shows waiting for VPN permission; without one,
        // onActivityResult is called directly as if permission were granted, and runs the same
        // credential check.
        if (intent != null) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission,
                    ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            // Ask for username/password eventually
            int needpw = mSelectedProfile.needUserPWInput(mTransientCertOrPCKS12PW, mTransientAuthPW);
            // needpw is 0 when nothing is missing; any other value is the string id that askForPW
            // prompts for.
            if (needpw != 0) {
                VpnStatus.updateStateString("USER_VPN_PASSWORD", "", R.string.state_user_vpn_password, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
                askForPW(needpw);
            } else {
                boolean showlogwindow = prefs.getBoolean("showlogwindow", true);

                if (!mhideLog && showlogwindow) {
                    showLogWindow();
                }

                ProfileManager.updateLRU(mActivity, mSelectedProfile);
                VPNLaunchHelper.startOpenVpn(mSelectedProfile, mActivity.getBaseContext());
            }
        } else {
            onActivityResult(START_VPN_PROFILE, Activity.RESULT_OK, null);
        }


    }

    public void startVpnFromIntent() {
        Intent intent = getIntent();
        // Only ACTION_MAIN intents are handled; anything else returns without a state change.
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            if (Preferences.getDefaultSharedPreferences(mActivity).getBoolean(CLEARLOG, true)) {
                VpnStatus.clearLog();
            }

            String shortcutName = intent.getStringExtra(EXTRA_NAME);
            String profileUUID = intent.getStringExtra(EXTRA_KEY);

            mhideLog = intent.getBooleanExtra(EXTRA_HIDELOG, false);

            // UUID lookup first; the name lookup is a fallback used only when a name was given.
            VpnProfile profile = ProfileManager.get(mActivity, profileUUID);
            if (shortcutName != null && profile == null) {
                profile = ProfileManager.getInstance(mActivity).getProfileByName(shortcutName);
                ExternalAppDatabase externalAppDatabase = new ExternalAppDatabase(mActivity);
                // A profile found by name is used only if the calling package passes the
                // remote-action permission check; otherwise the method returns without logging or
                // launching.
                if (!externalAppDatabase.checkRemoteActionPermission(mActivity, mActivity.getCallingPackage())) {
                    return;
                }
            }

            // Covers both an unknown UUID without a name and a name that matched no profile.
            if (profile == null) {
                VpnStatus.logError(R.string.shortcut_profile_notfound);
                // show Log window to display error
                showLogWindow();
            } else {
                mSelectedProfile = profile;
                launchVPN();
            }
        }
    }

    private Intent getIntent() {
        return intent;
    }
}

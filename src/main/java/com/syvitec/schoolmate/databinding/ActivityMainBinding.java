/*
 * Gives typed access to the views of the login screen layout, R.layout.activity_main. Both inflate
 * overloads end in bind, which resolves twelve required children by id in a fixed order and throws
 * with the resource name of the first one not found; only then does the private constructor store
 * them. The root RelativeLayout is kept twice, as rootView for getRoot and as activityMain.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; refers to the same view as activityMain.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activityMain;

    @NonNull
    public final ImageView appName;

    @NonNull
    public final LinearLayout appNameArea;

    @NonNull
    public final ImageView clientLogo;

    @NonNull
    public final ImageView copyright;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etRegid;

    @NonNull
    public final LinearLayout loginArea;

    @NonNull
    public final LinearLayout loginBtnArea;

    @NonNull
    public final ShapeableImageView loginButton;

    @NonNull
    public final LinearLayout logoArea;

    @NonNull
    public final ShapeableImageView logoutButton;

    @NonNull
    public final ImageView pwdEye;

    /**
     * Only bind calls this, and only after every lookup succeeded, so none of the fields is ever
     * null.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityMain, @NonNull ImageView appName,
            @NonNull LinearLayout appNameArea, @NonNull ImageView clientLogo,
            @NonNull ImageView copyright, @NonNull EditText etPassword, @NonNull EditText etRegid,
            @NonNull LinearLayout loginArea, @NonNull LinearLayout loginBtnArea,
            @NonNull ShapeableImageView loginButton, @NonNull LinearLayout logoArea,
            @NonNull ShapeableImageView logoutButton, @NonNull ImageView pwdEye) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.appName = appName;
        this.appNameArea = appNameArea;
        this.clientLogo = clientLogo;
        this.copyright = copyright;
        this.etPassword = etPassword;
        this.etRegid = etRegid;
        this.loginArea = loginArea;
        this.loginBtnArea = loginBtnArea;
        this.loginButton = loginButton;
        this.logoArea = logoArea;
        this.logoutButton = logoutButton;
        this.pwdEye = pwdEye;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the root then has no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater is always false; the parent is used only for
        // layout params, and attaching happens below when asked.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the inflated root is not a RelativeLayout; the root needs
        // no lookup because it is passed straight to the constructor.
        RelativeLayout rootView2 = (RelativeLayout) rootView;

        int id;
        // The id variable is updated before each findViewById, so a break leaves it holding the id
        // that failed; for example, if et_regid is missing, the five lookups before it succeed,
        // the error names et_regid, and nothing after it is checked.
        missingId: {
            id = R.id.app_name;
            ImageView appName = rootView.findViewById(R.id.app_name);
            if (appName == null) {
                break missingId;
            }

            id = R.id.app_name_area;
            LinearLayout appNameArea = rootView.findViewById(R.id.app_name_area);
            if (appNameArea == null) {
                break missingId;
            }

            id = R.id.client_logo;
            ImageView clientLogo = rootView.findViewById(R.id.client_logo);
            if (clientLogo == null) {
                break missingId;
            }

            id = R.id.copyright;
            ImageView copyright = rootView.findViewById(R.id.copyright);
            if (copyright == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = rootView.findViewById(R.id.et_password);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_regid;
            EditText etRegid = rootView.findViewById(R.id.et_regid);
            if (etRegid == null) {
                break missingId;
            }

            id = R.id.login_area;
            LinearLayout loginArea = rootView.findViewById(R.id.login_area);
            if (loginArea == null) {
                break missingId;
            }

            id = R.id.login_btn_area;
            LinearLayout loginBtnArea = rootView.findViewById(R.id.login_btn_area);
            if (loginBtnArea == null) {
                break missingId;
            }

            id = R.id.loginButton;
            ShapeableImageView loginButton = rootView.findViewById(R.id.loginButton);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.logo_area;
            LinearLayout logoArea = rootView.findViewById(R.id.logo_area);
            if (logoArea == null) {
                break missingId;
            }

            id = R.id.logoutButton;
            ShapeableImageView logoutButton = rootView.findViewById(R.id.logoutButton);
            if (logoutButton == null) {
                break missingId;
            }

            id = R.id.pwd_eye;
            ImageView pwdEye = rootView.findViewById(R.id.pwd_eye);
            if (pwdEye == null) {
                break missingId;
            }

            // All twelve views were found; the root is passed twice, once as the root and once as
            // activityMain.
            return new ActivityMainBinding((RelativeLayout) rootView, rootView2, appName, appNameArea,
                    clientLogo, copyright, etPassword, etRegid, loginArea, loginBtnArea, loginButton,
                    logoArea, logoutButton, pwdEye);
        }
        // Converts the failing id to its full resource name so the message identifies the view by
        // name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding either completes or throws; no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

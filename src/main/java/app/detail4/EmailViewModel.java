package app.detail4;

import androidx.lifecycle.MutableLiveData;

import com.braze.support.JsonUtils;

import java.util.Collections;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;

import org.json.JSONObject;

/**
 * Holds the user's email, the list of emails, and the list parsed from a server response, all as
 * observable state.
 */
public class EmailViewModel extends RequestTrackingViewModel {

    public final MutableLiveData mutableUserEmail = new MutableLiveData();
    public final MutableLiveData userEmail = mutableUserEmail;
    public final MutableLiveData mutableEmailList = new MutableLiveData();
    public final MutableLiveData emailList = mutableEmailList;

    public final MutableLiveData initialEmail;
    public final MutableLiveData emailListResult;

    public EmailViewModel() {
        APIUserInfo.Response userInfo = Common.INSTANCE.getUserInfo();
        // Starts as null when Common has no user info, so observers must accept a null initial
        // email.
        initialEmail = new MutableLiveData(userInfo != null ? userInfo.getEmail() : null);
        emailListResult = new MutableLiveData(Collections.emptyList());
    }

    public static final void parseEmailList(EmailViewModel emailViewModel, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject msg = jsonObject.getJSONObject("msg");
            // Clears the list before setting the parsed one, so observers see an empty list before
            // the new value.
            emailViewModel.emailListResult.j(Collections.emptyList());
            emailViewModel.emailListResult.j(JsonUtils.convertStringJsonArrayToList(msg.getJSONArray("email")));

        } catch (Exception e) {
            // malformed responses are ignored
        }
    }

}

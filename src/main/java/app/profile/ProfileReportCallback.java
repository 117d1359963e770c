/*
 * DialogCallback that on OK sends a report or block request for the profile's user. The request
 * goes out with the fragment's ProfileViewModel and a ProfileReportResult flagged false for a
 * report and true for a block. Cancel and the link overload do nothing.
 */
package app.profile;

import app.dialog.DialogCallback;
import app.viewmodel.ProfileViewModel;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileBlock;
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileReport;

public final class ProfileReportCallback implements DialogCallback {
    public final Common.ProfileReportType reportType;
    public final ProfileFragment fragment;

    public ProfileReportCallback(Common.ProfileReportType reportType, ProfileFragment fragment) {
        this.reportType = reportType;
        this.fragment = fragment;
    }

    @Override
    public void okClick() {
        // A missing user id is sent as 0.
        int defaultUserId = 0;
        // The branch follows the raw ordinal: 0 sends a report and 1 sends a block. Reordering
        // ProfileReportType's constants therefore changes which request goes out.
        switch (this.reportType.ordinal()) {
            case 0: {
                ProfileViewModel viewModel = this.fragment.getViewModel();
                APIProfileReport.Request request = new APIProfileReport.Request();
                Integer userId = viewModel.getUserId();
                request.send(userId != null ? userId.intValue() : defaultUserId, viewModel, new ProfileReportResult(viewModel, false));
                return;
            }
            case 1: {
                ProfileViewModel viewModel = this.fragment.getViewModel();
                APIProfileBlock.Request request = new APIProfileBlock.Request();
                Integer userId = viewModel.getUserId();
                request.send(userId != null ? userId.intValue() : defaultUserId, viewModel, new ProfileReportResult(viewModel, true));
                return;
            }
            default:
                // Any ordinal beyond 1 throws at click time.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public void cancelClick() {
    }

    @Override
    public void okClick(String link) {
    }
}

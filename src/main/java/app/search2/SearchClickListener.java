/*
 * Handles two search-bar clicks, and the order of the constructor arguments picks which one.
 * (request, binding) builds kind 0, which submits the typed text as a keyword search. (binding,
 * request) builds kind 1, which clears the input and resets the view model's keyword, properties,
 * content filters and sort type. Kind 1 then reopens the search input.
 */
package app.search2;

import android.view.View;

import app.databinding.SearchBarBinding;

import app.main.data.SearchViewModel;

import java.util.List;

import kr.co.quasanex.youngkangapp.common.Common;

import com.google.common.collect.Lists;

public final class SearchClickListener implements View.OnClickListener {

    public final int kind;

    public final SearchBarBinding binding;

    public final SearchRequest request;

    public SearchClickListener(SearchBarBinding binding, SearchRequest request) {
        this.kind = 1;
        this.binding = binding;
        this.request = request;
    }

    public SearchClickListener(SearchRequest request, SearchBarBinding binding) {
        this.kind = 0;
        this.request = request;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The text is passed unchanged, so empty or blank input still reaches
                // searchKeyword, with null as its second argument.
                String keyword = this.binding.getSearchInput().getText().toString();
                this.request.searchKeyword(keyword, null);
                break;
            default:
                SearchBarBinding buffer1 = this.binding;
                buffer1.getSearchInput().setText(null);
                // viewModel can be null. Each reset block below checks it and is skipped when it
                // is absent, but the input text is still cleared and showSearchInput still runs.
                SearchViewModel searchViewModel = buffer1.viewModel;

                if (searchViewModel != null) {

                    searchViewModel.getKeyword().setValue(null);
                }

                if (searchViewModel != null) {

                    // The properties list is cleared in place, with no setValue call. Both reset
                    // blocks clear the same list.
                    List list = (List) searchViewModel.getProperties().getValue();

                    if (list != null) {
                        list.clear();
                    }

                    Common.ContentTypeFilter[] buffer2 = new Common.ContentTypeFilter[1];

                    buffer2[0] = Common.ContentTypeFilter.ALL;

                    // The filters are replaced with a new one-element list holding ALL.
                    searchViewModel.getContentFilters().setValue(Lists.newArrayList(buffer2));
                }

                if (searchViewModel != null) {

                    List list = (List) searchViewModel.getProperties().getValue();

                    if (list != null) {
                        list.clear();
                    }

                    // The sort order goes back to DAILY_HOT.
                    Common.SearchSortType value = Common.SearchSortType.DAILY_HOT;

                    searchViewModel.getSortType().setValue(value);
                }

                this.request.showSearchInput();
                break;
        }
    }
}

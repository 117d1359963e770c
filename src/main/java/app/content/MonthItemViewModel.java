/*
 * Prepares a month's content list for display. The list is padded with blank ContentData up to
 * four entries, sorted, and the month item is published through LiveData. fillCurrentMonthItem
 * reworks the item already held and also filters and reorders entries, while fillMonthItem takes a
 * new item. monthItem and contents are the same objects as monthItemData and contentData.
 * monthSelection feeds a MediatorLiveData, which observes its sources only while the mediator
 * itself has active observers.
 */
package app.content;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.comparator.PlayHistoryComparator;
import app.detail4.ResultLambda;
import app.mediator.MediatorFunction;
import app.sleeptimer.DispatchFunction;
import app.wallpaper.DelegatingObserver;
import util.ListUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem;

public class MonthItemViewModel extends ViewModel {
    public final MutableLiveData monthItemData;
    public final MutableLiveData monthItem;
    public final MutableLiveData contentData;
    public final MutableLiveData contents;
    public final MutableLiveData monthSelection;
    public final MediatorLiveData monthItemLiveData;

    public MonthItemViewModel() {
        this.monthItemData = new MutableLiveData();
        this.monthItem = this.monthItemData;
        this.contentData = new MutableLiveData();
        this.contents = this.contentData;
        this.monthSelection = new MutableLiveData();
        // The mediator is wired before it is exposed, and monthSelection is its only source here.
        final ResultLambda resultLambda = new ResultLambda(this, 10);
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        final MediatorFunction mediatorFunction = new MediatorFunction(8, mediatorLiveData, resultLambda);
        mediatorLiveData.addSource(this.monthSelection, new DelegatingObserver(mediatorFunction));
        this.monthItemLiveData = mediatorLiveData;
    }

    public final void fillCurrentMonthItem() {
        // Nothing happens until a month item has been set.
        if (this.monthItem.getValue() == null) {
            return;
        }
        final MonthItem monthItem = (MonthItem) this.monthItem.getValue();
        if (monthItem != null) {
            final ArrayList<ContentData> itemContents = monthItem.getContents();
            if (itemContents != null) {
                // Entries are removed in place from the item's own list, and that same list is
                // republished at the end.
                CollectionsKt.removeAll(itemContents, (Function1) new DispatchFunction(12));
            }
        }
        ContentData element;
        ArrayList<ContentData> lastContents;
        if (monthItem != null && (lastContents = monthItem.getContents()) != null) {
            element = ListUtils.last(lastContents);
        } else {
            element = null;
        }
        // move the last entry to the end again after the pass above
        if (element != null) {
            // remove drops the first element that is equal by equals. If an equal entry sits
            // earlier in the list, that earlier one is the one moved to the end.
            monthItem.getContents().remove(element);
            monthItem.getContents().add(element);
        }
        int size;
        ArrayList<ContentData> sizeContents;
        if (monthItem != null && (sizeContents = monthItem.getContents()) != null) {
            size = sizeContents.size();
        } else {
            size = 0;
        }
        // pad with empty entries up to four items
        if (size < 4) {
            // Example: with one entry, i is 3 and three blank ContentData are appended, giving
            // four. With four or more entries nothing is added, and the list is never trimmed.
            for (int i = 4 - size, j = 0; j < i; ++j) {
                if (monthItem != null) {
                    final ArrayList<ContentData> list = monthItem.getContents();
                    if (list != null) {
                        list.add(new ContentData());
                    }
                }
            }
        }
        if (monthItem != null) {
            final List<ContentData> sortContents = monthItem.getContents();
            if (sortContents != null && sortContents.size() > 1) {
                // Sorting runs after padding, so the comparator places the blank entries like any
                // other entry.
                CollectionsKt.sortWith(sortContents, new PlayHistoryComparator(8));
            }
        }
        // LiveData.setValue must run on the main thread, so both fill methods must be called from
        // it.
        this.monthItemData.setValue(monthItem);
    }

    /**
     * Unlike fillCurrentMonthItem, this method filters out no entries and moves no entry. A null
     * argument is ignored and leaves the current value unchanged.
     */
    public final void fillMonthItem(final MonthItem monthItem) {
        if (monthItem != null) {
            final ArrayList<ContentData> itemContents = monthItem.getContents();
            int size;
            if (itemContents != null) {
                size = itemContents.size();
            } else {
                size = 0;
            }
            // pad with empty entries up to four items
            if (size < 4) {
                // If the contents list is null, size is 0 but nothing is added, because each
                // append re-reads the list and skips null.
                for (int i = 4 - size, j = 0; j < i; ++j) {
                    final ArrayList<ContentData> list = monthItem.getContents();
                    if (list != null) {
                        list.add(new ContentData());
                    }
                }
            }
            final List<ContentData> sortContents = monthItem.getContents();
            if (sortContents != null && sortContents.size() > 1) {
                // The comparator is built with 9 here and with 8 in fillCurrentMonthItem, so the
                // two methods need not sort alike.
                CollectionsKt.sortWith(sortContents, new PlayHistoryComparator(9));
            }
            this.monthItemData.setValue(monthItem);
        }
    }
}

/*
 * Collector body that turns a list of ViewerContentsDepth entries into the table-of-contents list
 * held in the view model's uiState, then republishes the bottom info state. create stores each
 * emitted list in depths on a fresh instance. The new list always starts with a header holding the
 * session's title and cover URL. Then comes one item per entry or, when there are none, a single
 * spacer of the given padding. The build repeats until uiState.h accepts the read value and the
 * new list.
 */
package epub.viewer;

import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel;

import app.playback.EpubSession;
import app.toc.ItemGroup;
import app.toc.ItemHolder;
import app.toc.ItemLink;
import app.toc.ItemSpacer;
import app.toc.ItemState;

import epub.ui.state.CheckTextUiState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepth;
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup;
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.TwoDepth;
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.ViewerContentsDepth;

public final class TocUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewerViewModel presenter;
    /**
     * Height given to the spacer used when the input has no entries.
     */
    public final float padding;

    /**
     * The emitted list, stored by create and cast back in invokeSuspend.
     */
    public Object depths;

    public TocUpdateCoroutine(PdfViewerViewModel presenter, float padding, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.padding = padding;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        TocUpdateCoroutine coroutine = new TocUpdateCoroutine(this.presenter, this.padding, completion);
        coroutine.depths = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TocUpdateCoroutine coroutine = (TocUpdateCoroutine) create((List) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        List<ViewerContentsDepth> depths = (List<ViewerContentsDepth>) this.depths;
        PdfViewerViewModel presenter = this.presenter;

        // Rebuild the table of contents until the state update succeeds
        while (true) {
            // Read afresh on each pass and handed to h with the new list, so a retry starts from
            // the latest value.
            Object currentValue = presenter.uiState.getValue();
            List other = (List) currentValue;
            List mutableList = new ArrayList<>();

            // Empty title when the session holds no contents or the title is null; the cover URL
            // below follows the same rule.
            String contentTitle = "";
            // Read from EpubSession.contents on every pass, so a retry picks up newer contents.
            ContentData data = EpubSession.contents;
            if (data != null) {
                String title = data.getTitle();
                if (title != null) {
                    contentTitle = title;
                }
            }

            String coverUrl = "";
            ContentData contentData = EpubSession.contents;
            if (contentData != null) {
                String coverImageUrl = contentData.getCover_image_url();
                if (coverImageUrl != null) {
                    coverUrl = coverImageUrl;
                }
            }

            // The header always comes first, even when there are no entries.
            mutableList.add(new ItemState(contentTitle, coverUrl));
            List mappedDepths;
            // An empty input skips mapping and yields the empty list, which leads to the spacer
            // below.
            if (!depths.isEmpty()) {

                Iterable<ViewerContentsDepth> depthList = depths;
                // Sized to the input, since each entry maps to exactly one item.
                Collection convertedDepthList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(depthList, 10));
                Iterator<ViewerContentsDepth> numIter = depthList.iterator();
                int n = 0;
                while (true) {
                    if (!numIter.hasNext()) {
                        break;
                    }
                    ViewerContentsDepth item = (ViewerContentsDepth) numIter.next();
                    if (n < 0) {
                        b9.n.I();
                        throw null;
                    }
                    Object depthMapping;

                    // A OneDepthGroup becomes one ItemGroup holding one ItemLink per child, each
                    // built from that child's title and href.
                    if (item instanceof OneDepthGroup) {

                        Iterable oneDepthChildren = ((OneDepthGroup) item).getChildren();
                        Collection oneDepthChildrenMapped = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(oneDepthChildren, 10));

                        Iterator iter2 = oneDepthChildren.iterator();
                        int n2 = 0;
                        while (true) {
                            if (!iter2.hasNext()) {
                                break;
                            }
                            Object next2 = iter2.next();
                            if (n2 < 0) {
                                b9.n.I();
                                throw null;
                            }
                            OneDepth oneDepth = (OneDepth) next2;
                            // 4352 is passed as given; two-depth titles below use the same value.
                            CheckTextUiState textUiState = new CheckTextUiState(oneDepth.getTitle(), 4352);
                            String depthHref = oneDepth.getHref();
                            ItemLink depthLink = new ItemLink(textUiState, depthHref);
                            oneDepthChildrenMapped.add(depthLink);
                            ++n2;
                        }
                        depthMapping = new ItemGroup((List) oneDepthChildrenMapped);
                    } else {
                        // Only the two known kinds are accepted; any other subtype throws instead
                        // of being skipped.
                        if (!(item instanceof TwoDepth)) {
                            throw new kotlin.NoWhenBranchMatchedException(0);
                        }

                        // 자식 맵핑
                        TwoDepth twoDepth = (TwoDepth) item;
                        String twoDepthTitle = twoDepth.getTitle();
                        CheckTextUiState depthTextState = new CheckTextUiState(twoDepthTitle, 4352);
                        String depthLinkhref = twoDepth.getHref();
                        // Children of a two-depth entry are mapped by the view model's
                        // mapChildren, not by this loop.
                        List twoDepthChildren = PdfViewerViewModel.mapChildren(twoDepth.getChildren());
                        ItemHolder depthHolder = new ItemHolder(depthTextState, depthLinkhref, twoDepthChildren);
                        depthMapping = depthHolder;
                    }

                    convertedDepthList.add(depthMapping);
                    ++n;
                }
                mappedDepths = (List) convertedDepthList;
            } else {
                mappedDepths = kotlin.collections.EmptyList.INSTANCE;
            }


            // Example: input [OneDepthGroup with 2 children, TwoDepth] gives header, ItemGroup of
            // 2 links, ItemHolder; an empty input gives header and ItemSpacer.
            if (mappedDepths.isEmpty()) {
                mutableList.add(new ItemSpacer(this.padding));
            } else {
                mutableList.addAll((Collection) mappedDepths);
            }

            // If h returns false, the whole list is rebuilt from a new read of uiState.
            if (presenter.uiState.h(currentValue, mutableList)) break;
        }

        // Runs once, after the table of contents has been stored.
        presenter.publish(presenter.bottomInfoFlow, presenter.bottomInfoState);
        return kotlin.Unit.INSTANCE;
    }
}

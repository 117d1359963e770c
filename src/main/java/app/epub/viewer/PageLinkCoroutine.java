/*
 * Handles a selected Link for an EpubViewerFragment. It reports the link to the view model, finds
 * the index of the first page whose href contains the link's path, and gives that index to a
 * ViewerBindLambda2 run on the binding. create stores the incoming Link and invoke runs the body
 * at once. Links with a null or empty href are dropped before anything is reported.
 */
package app.epub.viewer;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.readium.r2.shared.Link;

import app.epub.annotation.EpubViewerViewModel;

public final class PageLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object link;
    public final EpubViewerFragment fragment;

    public PageLinkCoroutine(EpubViewerFragment epubViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PageLinkCoroutine pageLinkCoroutine = new PageLinkCoroutine(this.fragment, continuation);
        pageLinkCoroutine.link = obj;
        return pageLinkCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((PageLinkCoroutine) this.create((Link) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Link link = (Link) this.link;
        String href = link.getHref();
        // Early return: a link without an href causes no onLinkSelected call and no binding
        // update.
        if (href == null || href.length() == 0) {
            return Unit.INSTANCE;
        }
        EpubViewerFragment epubViewerFragment = this.fragment;
        epubViewerFragment.getViewModel().onLinkSelected(link);
        EpubViewerViewModel viewModel = epubViewerFragment.getViewModel();
        String linkHref = link.getHref();
        String path = "";
        // Part of the link before the first '#'
        String pathBeforeHash = kotlin.collections.CollectionsKt.firstOrNull(kotlin.text.StringsKt.split(linkHref == null ? "" : linkHref, new String[]{"#"}, false, 0));
        if (pathBeforeHash != null) {
            path = pathBeforeHash;
        }
        // Linear scan over the manager's page list; i counts positions and becomes -1 when no page
        // matches.
        Iterator<Link> it = viewModel.getEpubManager().getPages().iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            String pageHref = it.next().getHref();
            // Matching is a case-sensitive substring test, so path ch1.xhtml matches a page href
            // OEBPS/ch1.xhtml, and the first page that contains it wins; pages with a null href
            // are skipped but still counted.
            if (pageHref != null && kotlin.text.StringsKt.contains(pageHref, path, false)) {
                break;
            }
            i++;
        }
        // The index, which may be -1, goes to ViewerBindLambda2 along with the constant 1.
        epubViewerFragment.runWithBinding(new ViewerBindLambda2(epubViewerFragment, i, 1));
        return Unit.INSTANCE;
    }
}

package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Starts the four notes-screen collectors together in the given scope.
 */
public final class StartupCollector extends g9.i_2 implements Function2 {
    public Object scope;
    public final NotesFragment fragment;

    public StartupCollector(NotesFragment notesFragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = notesFragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        StartupCollector collector = new StartupCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        StartupCollector collector = (StartupCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        Fa.x_2 scope = (Fa.x_2) this.scope;
        NotesFragment fragment = this.fragment;
        // These launches run concurrently, so no collector should depend on another having loaded
        // first.
        Fa.z_2.t(scope, null, 0, new BookmarkLoadCoroutine(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new ChapterListFlowCollector(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new ReaderStateCollector5(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new ReaderFlowCollectorAlt(fragment, null), 3);
        return a9.p_2.a;
    }
}

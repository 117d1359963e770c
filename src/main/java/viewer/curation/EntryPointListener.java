/*
 * Callback for a curation entry, reporting its position, file id and entry point type.
 */
package viewer.curation;

import kr.co.quasanex.youngkangapp.common.Common;

public interface EntryPointListener {

    public void onCurationEntry(int position, String fileId, Common.CurationEntryPointType step);

}

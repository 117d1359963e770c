package kids

import android.content.Context
import main.HomeContentRowsAdapter

/** A section of the kids contents in a home tab. */
class KidsSectionAdapter(val context: Context) : HomeContentRowsAdapter()

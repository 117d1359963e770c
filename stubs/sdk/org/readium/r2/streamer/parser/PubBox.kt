// Stand-in for Readium r2-streamer's PubBox (no registry serves the 1.x library): a parsed book and the container its files come from.
package org.readium.r2.streamer.parser

import org.readium.r2.shared.Publication
import org.readium.r2.streamer.container.Container

data class PubBox(var publication: Publication, var container: Container)

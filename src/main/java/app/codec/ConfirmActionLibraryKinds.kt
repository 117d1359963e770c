/*
 * Gathers unrelated implementations on one class, with mode choosing some bodies. It holds a
 * triplet text encoder, a digit-pair and character encoder for mode 24, a MediaCodec factory,
 * crypto primitive lookup, and a binary search over a newline-separated name table. The encoder
 * methods share an EncoderState. encodeInto reads input at ctx.position into a scratch buffer of
 * small values. flushEncoded packs each three values into two output characters with writeTriplet
 * and then resets ctx.currentMode to 0. Most listener and lifecycle overrides either print a fixed
 * text or do nothing.
 */
package app.codec

import app.download.drm.DrmMetadata
import app.holder.DialogActionListener
import android.content.res.AssetFileDescriptor
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Trace
import android.view.Surface
import com.appsflyer.AppsFlyerConversionListener
import com.google.crypto.tink.internal.q_2
import app.drm.KeyEntry
import app.extractor.Item
import app.provider.ExecutorProvider
import app.provider.Factory
import app.track.Track
import app.track.TrackFactory
import app.track.TrackInfo
import app.source.Allocator
import app.source.Source
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Provider
import java.util.concurrent.Executors
import javax.crypto.KeyAgreement
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import app.loader.AppHost
import app.loader.BaseSectionFragment
import app.loader.EpubWebViewListener
import app.loader.FlagKeys
import app.loader.Presenter
import app.upload.UploadListener
import app.logging.AppLogger
import app.logging.IncludedLayouts
import app.profile.Adapter
import app.profile.ContextProvider
import app.profile.OnLoadMoreListener
import app.profile.ProfileSheetFragment
import app.encoding.isDigit
import app.encoding.isExtended
import app.encoding.lookupMode
import app.media.CancellationSurveyFragment
import app.media.Decoder
import app.media.ImageFragment
import app.fixture.Fixture
import app.concurrent.ThreadPool
import app.selection.TrackImpl

/**
 * The library kinds of ConfirmAction (ExoPlayer decoders and DRM listeners, AppsFlyer, Tink engines, the
 * barcode encoder, ...) and the other screens' kinds no live code constructs, moved out of the action.
 */
class ConfirmActionLibraryKinds(val mode: Int) :
    ExecutorProvider,
    AppsFlyerConversionListener,
    Presenter,
    AppLogger,
    UploadListener,
    ProfileSheetFragment,
    app.callback.Callback,
    ImageFragment,
    app.gallery.ImageFragment,
    app.encoder.Encoder,
    app.listener.Listener, TrackFactory {
    /**
     * Appends one or two scratch values for c and returns how many were appended, so callers can
     * remove exactly that many. For example, ' ' gives 3, '5' gives 53 - 44 = 9, 'A' gives 65 - 51
     * = 14, '!' gives the pair 1, 0 and 'a' the pair 2, 1. Every value is below 40, which
     * writeTriplet needs.
     */
    fun encodeChar(c: Char, buf: StringBuilder): Int {
        return if (c == ' ') {
            buf.append(3.toChar())
            1
        } else if (c in '0'..'9') {
            buf.append((c - 44).toChar())
            1
        } else if (c in 'A'..'Z') {
            buf.append((c - 51).toChar())
            1
        } else if (c.code < 32) {
            buf.append(0.toChar()).append(c)
            2
        } else if (c in '!'..'/') {
            buf.append(1.toChar()).append((c.code - 33).toChar())
            2
        } else if (c in ':'..'@') {
            buf.append(1.toChar()).append((c.code - 43).toChar())
            2
        } else if (c in '['..'_') {
            buf.append(1.toChar()).append((c.code - 69).toChar())
            2
        } else if (c in '`'..'\u007F') {
            buf.append(2.toChar()).append((c.code - 96).toChar())
            2
        } else { // c > 127: shift marker, then encode c - 128
            buf.append("\u0001\u001e")
            2 + encodeChar((c.code - 128).toChar(), buf)
        }
    }

    /**
     * The mode the triplet loop in encodeInto stays in. When lookupMode returns anything else, the
     * run ends.
     */
    fun getDefaultMode(): Int {
        return 1
    }

    /**
     * Writes the buffer's whole triplets as character pairs and closes the run. Only these cases
     * are handled: a leftover of 0 or 2 values, or 1 value with exactly one output slot left. Any
     * other case throws.
     */
    fun flushEncoded(ctx: app.encoder.EncoderState, buf: StringBuilder) {
        // shl binds looser than /, so this is (length / 3) * 2: seven values give two triplets,
        // four characters, with one value left over.
        val available = buf.length / 3 shl 1
        val mod = buf.length % 3
        val required = ctx.output.length + available
        ctx.ensureCapacity(required)

        val remaining = ctx.info!!.limit - required

        // Two leftover values get a zero value appended, so they form one last triplet.
        if (mod == 2) {
            buf.append('\u0000')
            while (buf.length >= 3) {
                writeTriplet(ctx, buf)
            }
            if (ctx.hasRemaining()) {
                ctx.append('\u00fe')
            }
        } else if ((1 == remaining && 1 == mod)) {
            while (buf.length >= 3) {
                writeTriplet(ctx, buf)
            }
            if (ctx.hasRemaining()) {
                ctx.append('\u00fe')
            }
            ctx.position -= 1
        } else if (mod == 0) {
            while (buf.length >= 3) {
                writeTriplet(ctx, buf)
            }
            if (remaining > 0 || ctx.hasRemaining()) {
                ctx.append('\u00fe')
            }
        } else {
            throw IllegalStateException("Unexpected case. Please report!")
        }
        // Every path that returns leaves currentMode at 0 for the next encoding step.
        ctx.currentMode = 0
    }

    override fun createLoader(flags: FlagKeys): AppHost {
        return EpubWebViewListener(flags.getService(BaseSectionFragment::class.java, InputStream::class.java), 1)
    }

    /**
     * The result has one slot per input. A null TrackInfo leaves its slot null, and each built
     * TrackImpl gets 0 and the info's id and type.
     */
    override fun createTracks(trackInfos: Array<out TrackInfo?>, allocator: Allocator?): Array<Track?> {
        val result = arrayOfNulls<Track>(trackInfos.size)
        trackInfos.forEachIndexed { index, trackInfo ->
            result[index] = trackInfo?.let { TrackImpl(0, it.id, it.type) }
        }
        return result
    }

    private fun onStart() {

    }

    private fun onSeek() {

    }

    private fun onBegin() {

    }

    private fun onEnd() {

    }

    private fun onFlush() {

    }

    private fun onInit() {

    }

    private fun onDestroy() {

    }

    override fun onKeysRemoved(index: Int, entry: KeyEntry?) {
        System.out.print("onDrmKeysRemoved")
    }

    override fun onDrmError(index: Int, entry: KeyEntry?, error: Exception) {
        System.out.print("onDrmSessionManagerError")
    }

    private fun onStop() {

    }

    override fun onSessionAcquired(index: Int, entry: KeyEntry?, count: Int) {
        System.out.print("onDrmSessionAcquired")
    }

    private fun logEvent(event: String) {

    }

    private fun sendMessage(message: String) {

    }

    private fun setLabel(label: String) {

    }

    private fun addLabel(label: String) {

    }

    private fun removeLabel(label: String) {

    }

    private fun onResume() {

    }

    private fun onSkip() {

    }

    private fun onMark() {

    }

    private fun onTrim() {
    }

    private fun onReset() {
    }

    private fun notifyAdded(item: String) {

    }

    private fun clearQueue() {

    }

    private fun setTag(tag: String) {

    }

    private fun onPause() {

    }

    private fun onCreate() {

    }

    override fun setSpeed(speed: Float): Boolean {
        throw java.lang.IllegalStateException("not implemented")
    }

    private fun reportError(message: String) {

    }

    override fun createExtractor(): Item {
        throw java.lang.IllegalStateException("not implemented")
    }

    /**
     * Each call creates a new single-thread executor and wraps it in ThreadPool, so callers do not
     * share threads.
     */
    override fun get(): Any {
        val execServ = Executors.newSingleThreadExecutor()
        val extExecService = ThreadPool(execServ, 2)
        return extExecService
    }

    /**
     * Creates, configures and starts the codec named by q's settings, then wraps it with q.g. An
     * IOException or RuntimeException after creation releases the codec before rethrowing, so a
     * failed configure or start does not keep it open.
     */
    override fun createDecoder(q: q_2): Decoder {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(q)
            Trace.beginSection("configureCodec")
            val s = q.e as Surface?
            val flags = if (s == null && (q.b_3 as CancellationSurveyFragment).hardwareAccelerated && Build.VERSION.SDK_INT >= 35) 8 else 0
            codec.configure(
                q.c as MediaFormat?,
                s,
                q.f as MediaCrypto?,
                flags
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return DialogActionListener(codec, q.g as IncludedLayouts)
        } catch (error: IOException) {
            codec?.release()
            throw error
        } catch (error: RuntimeException) {
            codec?.release()
            throw error
        }
    }

    override fun canSetSpeed(speed: Float): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun getDefaultSpeed(): Float {
        return 1f
    }

    /**
     * The offset and length limit reading to this asset's own bytes within its file descriptor.
     */
    override fun setDataSourceFrom(retriever: MediaMetadataRetriever, sample: Any) {
        val afd = sample as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun onKeysRestored(index: Int, entry: KeyEntry?) {
        System.out.print("onDrmKeysRestored")
    }

    override fun getVolume(): Float {
        return 0f
    }

    override fun createSource(
        decoder: OnLoadMoreListener,
        mediaSource: ContextProvider
    ): Source {
        return Adapter(decoder, mediaSource)
    }

    override fun createFactory(): Factory {
        return DrmMetadata()
    }

    override fun onAppOpenAttribution(conversionData: Map<String, String>) {
        for (attrKey in conversionData.keys) {
        }
    }

    override fun onAttributionFailure(errorMessage: String) {
    }

    override fun onConversionDataFail(errorMessage: String) {
    }

    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
        for (attrKey in conversionData.keys) {
        }
    }

    /**
     * mode picks the primitive: 21 a KeyAgreement, 22 a KeyPairGenerator, and any other mode a
     * MessageDigest. A null provider falls back to the lookup without a provider, and an unknown
     * algorithm throws NoSuchAlgorithmException.
     */
    override fun getDigest(algorithm: String, provider: Provider?): Any {
        return when (mode) {
            21 -> provider?.let { KeyAgreement.getInstance(algorithm, it) } ?: KeyAgreement.getInstance(algorithm)
            22 -> provider?.let { KeyPairGenerator.getInstance(algorithm, it)} ?: KeyPairGenerator.getInstance(algorithm)
            else -> {
                provider?.let { MessageDigest.getInstance(algorithm, it) } ?: MessageDigest.getInstance(algorithm)
            }
        }
    }

    override fun onKeysLoaded(index: Int, entry: KeyEntry?) {
        System.out.print("onDrmKeysLoaded")
    }

    override fun createHandler(): Source {
        return Adapter()
    }

    override fun onSessionReleased(index: Int, entry: KeyEntry?) {
        System.out.print("onDrmSessionReleased")
    }


    /**
     * Mode 24 encodes one step at ctx.position. Every other mode runs the triplet loop until input
     * ends or lookupMode picks another mode, then flushes.
     */
    override fun encodeInto(ctx: app.encoder.EncoderState) {
        when (mode) {
            24 -> {
                val input = ctx.input
                val len = input.length
                // Number of consecutive digits from the current position
                val n = if (ctx.position < len) (ctx.position until len).takeWhile {
                    isDigit(input[it])
                }.count() else 0
                // Two digits are packed into one character: "42" gives 130 + 42 = 172, and
                // position moves past both digits.
                if (n >= 2) {
                    var c1 = input[ctx.position].code
                    var c2 = input[ctx.position + 1].code
                    if (!(isDigit(c1.toChar()) && isDigit(c2.toChar()))) {
                        throw IllegalArgumentException("not digits: " + c1.toChar() + c2.toChar())
                    }
                    c1 -= '0'.code // convert to integer value
                    c2 -= '0'.code
                    ctx.append((130 + (c1 * 10 + c2)).toChar())
                    ctx.position += 2
                } else {
                    var c = ctx.peek().code
                    // With fewer than two digits ahead, lookupMode from mode 0 decides. Mode 0
                    // encodes the one character here. Modes 1 to 5 append a switch character and
                    // set currentMode without consuming input. Any other result throws.
                    val newMode = lookupMode(input, ctx.position, 0)
                    when (newMode) {
                        0 -> {
                            // An extended character is written as 235 followed by c - 127, so 200
                            // gives 235, 73. Any other character is written as c + 1, so 'A' (65)
                            // gives 66.
                            if (isExtended(c.toChar())) {
                                ctx.append(235.toChar())
                                c -= 127
                                ctx.append(c.toChar())
                                ctx.position++
                            } else {
                                ctx.append((c + 1).toChar())
                                ctx.position++
                            }
                        }
                        1 -> {
                            ctx.append(230.toChar())
                            ctx.currentMode = 1
                        }
                        2 -> {
                            ctx.append(239.toChar())
                            ctx.currentMode = 2
                        }
                        3 -> {
                            ctx.append(238.toChar())
                            ctx.currentMode = 3
                        }
                        4 -> {
                            ctx.append(240.toChar())
                            ctx.currentMode = 4
                        }
                        5 -> {
                            ctx.append(231.toChar())
                            ctx.currentMode = 5
                        }
                        else -> throw IllegalStateException("Illegal mode: $newMode")
                    }
                }
            }
            else -> {
                // Scratch values for this run; flushEncoded turns them into output after the loop.
                val buffer = StringBuilder()
                while (ctx.hasRemaining()) {
                    val c = ctx.peek()
                    ctx.position++

                    var count = encodeChar(c, buffer)

                    // Capacity is reserved for the triplets completed so far, and remaining is
                    // what ctx.info's limit leaves after them. ctx.info must be non-null here.
                    val available = buffer.length / 3 shl 1
                    val required = ctx.output.length + available
                    ctx.ensureCapacity(required)

                    val remaining = ctx.info!!.limit - required
                    // At the last input character, values that cannot complete a triplet within
                    // the space left are taken off the buffer and position steps back, leaving
                    // those characters for a later step.
                    if (!ctx.hasRemaining()) {
                        val removed = StringBuilder()

                        // At the end of input, back off characters that leave an incomplete triplet
                        if (buffer.length % 3 == 2 && (remaining < 2 || remaining > 2)) {
                            buffer.delete(buffer.length - count, buffer.length)
                            ctx.position--
                            count = encodeChar(ctx.peek(), removed)
                            ctx.info = null
                        }

                        // A single leftover value is removed unless the character's count is at
                        // most 3 and exactly one slot remains.
                        while (buffer.length % 3 == 1 && ((count <= 3 && remaining != 1) || count > 3)) {
                            buffer.delete(buffer.length - count, buffer.length)
                            ctx.position--
                            count = encodeChar(ctx.peek(), removed)
                            ctx.info = null
                        }
                        break
                    }

                    // The mode check happens only at triplet boundaries, so a run never stops
                    // mid-triplet.
                    if (buffer.length % 3 != 0) {
                        continue
                    }

                    // Looks ahead from the next character. Any mode but the default resets
                    // currentMode to 0 and ends the run.
                    val newMode = lookupMode(ctx.input, ctx.position, getDefaultMode())
                    if (newMode != getDefaultMode()) {
                        ctx.currentMode = 0
                        break
                    }
                }
                // Reached at end of input or on a mode change; flushEncoded writes what the buffer
                // holds and resets currentMode.
                flushEncoded(ctx, buffer)
            }
        }
    }

    companion object {
        /**
         * The trace section carries the codec name. createByCodecName throws if no codec has that
         * name, before any configuration is tried.
         */
        fun createCodec(q: q_2): MediaCodec {
            val codecName = (q.b_3 as CancellationSurveyFragment).codecName
            Trace.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        fun compareHeaders(req: Fixture, res: Fixture): Boolean {
            val reqAction = req.dismissAction
            val resAction = res.dismissAction
            reqAction!!
            resAction!!
            return true
        }

        // Packs three values of the buffer into two output characters
        fun writeTriplet(ctx: app.encoder.EncoderState, buf: StringBuilder) {
            // Three values below 40 map to one number below 64000, split into a high and a low
            // byte. For example, (14, 9, 3) gives 14 * 1600 + 9 * 40 + 3 + 1 = 22764, written as
            // 22764 / 256 = 88 and 22764 % 256 = 236.
            val value = buf.get(0).code * 1600 + buf.get(1).code * 40 + buf.get(2).code + 1
            val c1 = (value / 256).toChar()
            val c2 = (value % 256).toChar()
            ctx.output.append(String(charArrayOf(c1, c2)))
            buf.delete(0, 3)
        }

        // Binary search over the newline-separated entries in names for the labels
        // of domains from index lo on, joined with dots
        fun findEntry(names: ByteArray, domains: Array<ByteArray>, lo: Int): String? {
            val binaryNameConsts = PublicSuffixDatabase.e
            val nameLength: Int = names.size

            var start = 0
            var end = nameLength
            while (start < end) {
                var mi = (start + end) / 2
                // Walks back to the previous '\n', or to -1 at the start of the table, so midStart
                // is the first byte of the entry holding the middle byte.
                while (mi > -1 && names[mi] != 10.toByte()) mi--
                val midStart = mi + 1

                var midEnd = midStart + 1
                // Needs a '\n' after every entry, including the last; without it the scan throws
                // ArrayIndexOutOfBoundsException.
                while (names[midEnd] != 10.toByte()) midEnd++
                val midLen = midEnd - midStart

                var domainIndex = lo
                var expectDot = false
                var domainOffset = 0
                var binaryIndex = 0
                var compareResult = 0

                while (true) {
                    val domainByte: Int
                    // A dot is compared between labels without using up a label byte. domainOffset
                    // was set to -1, so the increment below brings it back to 0.
                    if (expectDot) {
                        domainByte = '.'.code
                        expectDot = false
                    } else {
                        domainByte = domains[domainIndex][domainOffset].toInt() and 0xff
                    }

                    val binaryByte = names[midStart + binaryIndex].toInt() and 0xff
                    compareResult = domainByte - binaryByte
                    if (compareResult != 0) {
                        break
                    }

                    binaryIndex++
                    domainOffset++
                    if (binaryIndex == midLen) {
                        break
                    }

                    // A label with bytes left continues the comparison. At its end the next label
                    // starts after a dot, and after the last label the comparison stops.
                    if (domains[domainIndex].size != domainOffset) {
                        continue
                    }
                    if (domainIndex == domains.size - 1) {
                        break
                    }
                    domainIndex++
                    expectDot = true
                    domainOffset = -1
                }

                when {
                    // Binary search step: a smaller domain byte keeps the entries before this one,
                    // and a larger one keeps those after its newline.
                    compareResult < 0 -> end = mi
                    compareResult > 0 -> start = midEnd + 1
                    else -> {
                        // Every compared byte matched, so the bytes left decide. More domain bytes
                        // than entry bytes means the entry sorts first. For example, labels co and
                        // uk against the entry co.uk match all five bytes, both sides have 0 left,
                        // and "co.uk" is returned.
                        val bytesLeft = midLen - binaryIndex
                        var labelBytesLeft = domains[domainIndex].size - domainOffset
                        for (element in domainIndex + 1 until domains.size) {
                            labelBytesLeft += domains[element].size
                        }

                        if (labelBytesLeft < bytesLeft) {
                            end = mi
                        } else if (labelBytesLeft > bytesLeft) {
                            start = midEnd + 1
                        } else {
                            val candidate = String(names, midStart, midLen, StandardCharsets.UTF_8)
                            return candidate
                        }
                    }
                }
            }

            // No entry equals the labels joined by dots.
            return null
        }
    }
}

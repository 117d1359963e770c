/*
 * The reader's selection script, written for this build from the app's callers (the reader's
 * evaluateJavascript/loadUrl calls and the EpubWebView bridge's @JavascriptInterface methods).
 * Which functions sit here and which in Bridge.js is a guess: selection, highlights, memo icons
 * and the selection menu are here; page layout, positions, read-aloud and search are in Bridge.js.
 *
 * Highlights are rangy highlights over the body's text (textContent offsets). The app keeps one as
 * "start$end$order$style$highlightId" (EpubHighlightManager); a new one is reported to the app as
 * {"content": text, "rangy": "type:textContent|start$end$order$style$highlightId"}.
 */
var selectionEnabled = true;
var currentHighlight = null;   // the highlight last tapped; deleteThisHighlight and a style change act on it
var selectionReported = false;
var selectionTimer = null;
var highlighter = null;

function getHighlighter() {
    if (!highlighter) {
        rangy.init();
        highlighter = rangy.createHighlighter(document, 'textContent');
        ['highlight_underline', 'highlight_bright_green', 'highlight_yellow', 'highlight_green',
            'highlight_blue', 'highlight_pink', 'highlight_dotted'].forEach(addHighlightClass);
    }
    return highlighter;
}

function addHighlightClass(className) {
    if (!highlighter.classAppliers[className]) {
        highlighter.addClassApplier(rangy.createClassApplier(className, {ignoreWhiteSpace: true, tagNames: ['span', 'a']}));
    }
}

function serializeHighlight(h) {
    return h.characterRange.start + '$' + h.characterRange.end + '$' + h.id + '$' + h.classApplier.className + '$' + h.appId;
}

function findHighlight(appId) {
    var list = getHighlighter().highlights;
    for (var i = 0; i < list.length; i++) {
        if (String(list[i].appId) === String(appId)) return list[i];
    }
    return null;
}

// Draws className over the body's characters start..end and gives the highlight the app's id.
function highlightCharacters(className, start, end, appId) {
    var hl = getHighlighter();
    addHighlightClass(className);
    var range = rangy.createRange();
    range.moveToBookmark({start: start, end: end, containerNode: document.body});
    var made = hl.highlightRanges(className, [range], {exclusive: false});
    made.forEach(function (h) { h.appId = appId; });
    return made[0] || null;
}

function elementRect(el) {
    var r = el.getBoundingClientRect();
    return {left: Math.round(r.left), top: Math.round(r.top), right: Math.round(r.right), bottom: Math.round(r.bottom)};
}

var ssReader = {
    // Marks the current selection with className and reports it (onReceiveHighlights); with no
    // selection but a tapped highlight, gives that highlight the new style (getUpdatedHighlightId).
    highlightSelection: function (className) {
        var hl = getHighlighter();
        var sel = rangy.getSelection();
        if (sel.isCollapsed || !sel.rangeCount) {
            if (currentHighlight) {
                var old = currentHighlight;
                hl.removeHighlights([old]);
                currentHighlight = highlightCharacters(className, old.characterRange.start, old.characterRange.end, old.appId);
                EpubWebView.getUpdatedHighlightId(serializeHighlight(currentHighlight), currentHighlight.getText(), className);
            }
            return;
        }
        addHighlightClass(className);
        var text = sel.toString();
        var made = hl.highlightSelection(className, {exclusive: false});
        sel.removeAllRanges();
        if (!made.length) return;
        var h = made[made.length - 1];
        h.appId = String(Date.now());
        EpubWebView.onReceiveHighlights(JSON.stringify({content: text, rangy: 'type:textContent|' + serializeHighlight(h)}));
    },

    // Draws a saved highlight ("start$end$order$style$highlightId") in className, replacing the
    // drawing it had, and reports it as the reader's own (the popular-highlight sheet's save).
    highlightSelectionByElementId: function (className, serialized) {
        var parts = serialized.split('$');
        var old = findHighlight(parts[4]);
        if (old) getHighlighter().removeHighlights([old]);
        var h = highlightCharacters(className, +parts[0], +parts[1], parts[4]);
        if (h) EpubWebView.onReceiveHighlights(JSON.stringify({content: h.getText(), rangy: 'type:textContent|' + serializeHighlight(h)}));
    },

    // Draws the page's saved highlights, "type:textContent|start$end$order$style$highlightId|...",
    // in place of the ones drawn before (a search mark stays).
    setHighlights: function (serialized) {
        var hl = getHighlighter();
        hl.removeHighlights(hl.highlights.filter(function (h) { return h.appId !== 'search'; }));
        serialized.split('|').slice(1).forEach(function (item) {
            var parts = item.split('$');
            if (parts.length >= 5) highlightCharacters(parts[3], +parts[0], +parts[1], parts[4]);
        });
    },

    unHighlightByClass: function (className) {
        var hl = getHighlighter();
        hl.removeHighlights(hl.highlights.filter(function (h) { return h.classApplier.className === className; }));
    },

    // Marks the search match that findSpanInText found at character kmpIndex of the chapter.
    applySearchHighlight: function (className, query, kmpIndex) {
        this.unHighlightByClass(className);
        var start = +kmpIndex;
        highlightCharacters(className, start, start + query.length, 'search');
    }
};

function setSelectionEnable(enable) {
    selectionEnabled = String(enable) === 'true';
    var value = selectionEnabled ? 'text' : 'none';
    document.body.style.webkitUserSelect = value;
    document.body.style.userSelect = value;
    if (!selectionEnabled) window.getSelection().removeAllRanges();
}

// Reports a finished selection to the app's selection menu (onContextMenu), and tells it when the
// selection it shows goes away or changes (onChangeSelection).
function addContextMenuEventListener() {
    if (window.contextMenuListening) return;
    window.contextMenuListening = true;
    document.addEventListener('selectionchange', function () {
        if (selectionReported) {
            selectionReported = false;
            EpubWebView.onChangeSelection();
        }
        clearTimeout(selectionTimer);
        selectionTimer = setTimeout(reportSelection, 300);
    });
}

function reportSelection() {
    var sel = window.getSelection();
    if (!selectionEnabled || sel.isCollapsed || !sel.rangeCount) return;
    var text = sel.toString();
    if (!text.trim()) return;
    var r = sel.getRangeAt(0).getBoundingClientRect();
    selectionReported = true;
    EpubWebView.setLongPressed(true);
    EpubWebView.onContextMenu(text, Math.round(r.top), Math.round(r.left), Math.round(r.bottom), Math.round(r.right));
}

// A tap on a highlight opens its box (onClickHighlight); any other tap goes to onClickBody.
function onDocumentClick(e) {
    var sel = window.getSelection();
    if (sel.rangeCount && !sel.isCollapsed) return;
    var hl = getHighlighter();
    for (var el = e.target; el && el !== document.body; el = el.parentNode) {
        var h = isHighlightElement(el) && hl.getHighlightForElement(el);
        if (h) {
            currentHighlight = h;
            var r = elementRect(el);
            EpubWebView.onClickHighlight(serializeHighlight(h), h.getText(), r.left, r.top, r.right, r.bottom);
            return;
        }
        if (el.nodeName === 'A' && el.getAttribute('href')) return;
    }
    EpubWebView.onClickBody(Math.round(e.clientX), Math.round(e.clientY));
}

function isHighlightElement(el) {
    var classes = el.classList || [];
    for (var i = 0; i < classes.length; i++) {
        if (highlighter.classAppliers[classes[i]]) return true;
    }
    return false;
}

// Removes the tapped highlight and tells the app which one it was.
function deleteThisHighlight() {
    if (!currentHighlight) return;
    var h = currentHighlight;
    currentHighlight = null;
    removeMemoImage(h.appId);
    getHighlighter().removeHighlights([h]);
    EpubWebView.deleteThisHighlight(serializeHighlight(h));
}

// The text of a highlight given as "start$end$order$style$highlightId".
function findText(serialized) {
    var parts = serialized.split('$');
    var h = findHighlight(parts[4]);
    return h ? h.getText() : document.body.textContent.substring(+parts[0], +parts[1]);
}

function removeMemoImage(id) {
    var old = document.querySelectorAll('img.memo_image');
    for (var i = 0; i < old.length; i++) {
        if (old[i].getAttribute('data-id') === String(id)) old[i].parentNode.removeChild(old[i]);
    }
}

// Puts the memo icon (an image of the app's assets, one per colour set) after the highlight with the app's id.
function setHighlightMemoImage(iconName, id) {
    removeMemoImage(id);
    var h = findHighlight(id);
    if (!h) return false;
    var els = h.getHighlightElements();
    var img = document.createElement('img');
    img.className = 'memo_image';
    img.setAttribute('data-id', id);
    img.src = 'file:///android_asset/images/' + iconName;
    img.style.height = '1em';
    img.style.verticalAlign = 'middle';
    var last = els[els.length - 1];
    last.parentNode.insertBefore(img, last.nextSibling);
    return true;
}

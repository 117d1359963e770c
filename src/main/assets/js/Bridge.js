/*
 * The reader's page script, written for this build from the app's callers (the reader's
 * evaluateJavascript/loadUrl calls and the EpubWebView bridge's @JavascriptInterface methods).
 * Which functions sit here and which in selection.js is a guess: page layout, positions and
 * paging, read-aloud (TTS), search and the calls back to the app are here; selection, highlights
 * and memo icons are in selection.js.
 *
 * Sizes and offsets going to and coming from the app are in CSS pixels (the app's dp), except the
 * widths that the app hands over in device pixels and the search results' left/top (device
 * pixels, as the reader compares them with its own sizes). Offsets run along the reading axis:
 * x in page mode (columns), y in scroll mode. "Elements" (tags) are the blocks of text that
 * bookmarks and read-aloud count by; an element's "inner" parts are its child nodes with text.
 */
var BLOCK_TAGS = ['P', 'H1', 'H2', 'H3', 'H4', 'H5', 'H6', 'LI', 'DT', 'DD', 'BLOCKQUOTE', 'PRE', 'FIGCAPTION', 'TD', 'TH'];
var overlayStyle = null;
var pageLayout = false;   // the page extractor's merged document laid out in columns (initHorizontalDirection)

// Page mode: EpubHtmlManager appends the width_checker div only when pages are turned sideways.
function isPageMode(method) {
    return method === 'page' || (method === undefined && (pageLayout || !!document.getElementById('width_checker')));
}

function hasOwnText(el) {
    for (var n = el.firstChild; n; n = n.nextSibling) {
        if (n.nodeType === 3 && n.nodeValue.trim()) return true;
    }
    return false;
}

// The text blocks of root in document order, innermost only (a <p> inside an <li> counts, the <li> not).
function getElements(root) {
    var all = (root || document.body).querySelectorAll('*');
    var found = [];
    for (var i = 0; i < all.length; i++) {
        var el = all[i];
        if ((BLOCK_TAGS.indexOf(el.nodeName.toUpperCase()) >= 0 || (el.nodeName.toUpperCase() === 'DIV' && hasOwnText(el)))
            && el.textContent.trim()) {
            found.push(el);
        }
    }
    return found.filter(function (el) {
        return !found.some(function (other) { return other !== el && el.contains(other); });
    });
}

function innerParts(el) {
    var parts = [];
    for (var n = el.firstChild; n; n = n.nextSibling) {
        if (n.textContent.trim()) parts.push(n);
    }
    return parts;
}

function nodeRect(node) {
    if (node.nodeType === 1) return node.getBoundingClientRect();
    var range = document.createRange();
    range.selectNodeContents(node);
    return range.getBoundingClientRect();
}

// Start and end of a node in the document along the reading axis.
function nodeStart(node, method) {
    var r = nodeRect(node);
    return isPageMode(method) ? r.left + window.pageXOffset : r.top + window.pageYOffset;
}

function nodeEnd(node, method) {
    var r = nodeRect(node);
    return isPageMode(method) ? r.right + window.pageXOffset : r.bottom + window.pageYOffset;
}

function viewportSize(method) {
    return isPageMode(method) ? window.innerWidth : window.innerHeight;
}

function contentSize(method) {
    var root = document.documentElement;
    return isPageMode(method) ? root.scrollWidth : root.scrollHeight;
}

// The first of the nodes still showing at offset (its end past it); -1 when none.
function firstIndexAt(nodes, method, offset) {
    for (var i = 0; i < nodes.length; i++) {
        if (nodeEnd(nodes[i], method) > offset) return i;
    }
    return -1;
}

// Reports the column width and the whole width to the app (settingSize), which turns pages by them.
function reportSize() {
    var method = isPageMode() ? 'page' : 'scroll';
    EpubWebView.settingSize(contentSize(method), viewportSize(method), window.pageXOffset);
}

// Lays the document out in columns of the screen's width (two a screen when bothSide).
function layoutColumns(widthPx, bothSide) {
    var width = (+widthPx / (window.devicePixelRatio || 1)) || window.innerWidth;
    var root = document.documentElement.style;
    root.height = window.innerHeight + 'px';
    root.boxSizing = 'border-box';
    root.webkitColumnWidth = root.columnWidth = (String(bothSide) === 'true' ? width / 2 : width) + 'px';
    root.webkitColumnGap = root.columnGap = '0px';
    root.columnFill = 'auto';
}

// Tells the app where the page now is (EpubWebView.scrollTo), which scrolls there and marks the page loaded.
function reportScroll(offset) {
    var method = isPageMode() ? 'page' : 'scroll';
    if (method === 'page') offset = Math.floor(offset / window.innerWidth) * window.innerWidth;
    EpubWebView.scrollTo(method, Math.max(0, Math.round(offset)), contentSize(method));
}

/* ---- called by the app ---- */

function initLoadFinished() {
    getHighlighter();
    if (!window.clickListening) {
        window.clickListening = true;
        document.addEventListener('click', onDocumentClick);
    }
    return true;
}

// Colours of the sentence being read aloud (setCurrentTTSBackground).
function setMediaOverlayStyleColors(activeColor, playbackColor) {
    if (!overlayStyle) {
        overlayStyle = document.createElement('style');
        (document.head || document.documentElement).appendChild(overlayStyle);
    }
    overlayStyle.textContent = '.-epub-media-overlay-active { background-color: ' + activeColor + ' !important; }\n' +
        '.-epub-media-overlay-playing { background-color: ' + playbackColor + ' !important; }';
}

function setPadding(top, right, bottom, left) {
    var body = document.body.style;
    body.paddingLeft = left + 'px';
    body.paddingRight = right + 'px';
    // In columns top and bottom go on the root, so every page keeps them, not only the first and last.
    var vertical = isPageMode() ? document.documentElement.style : body;
    vertical.paddingTop = top + 'px';
    vertical.paddingBottom = bottom + 'px';
    return true;
}

function setStyleRule(id, css) {
    var style = document.getElementById(id);
    if (!style) {
        style = document.createElement('style');
        style.id = id;
        document.head.appendChild(style);
    }
    style.textContent = css;
}

function setIndent(indent) {
    setStyleRule('reader_indent', 'body p { text-indent: ' + (+indent) + 'em !important; }');
    return true;
}

function setTextAlign(align) {
    setStyleRule('reader_align', 'body, body p { text-align: ' + align + ' !important; }');
    return true;
}

function settingInitial(pageWidth, pageHeight, href, bothSide, isTablet) {
    if (isPageMode()) layoutColumns(pageWidth, bothSide);
    reportSize();
}

// Links to a part of this chapter move the page there instead of loading the chapter again.
function settingHref() {
    var links = document.querySelectorAll('a[href*="#"]');
    for (var i = 0; i < links.length; i++) {
        links[i].addEventListener('click', function (e) {
            var id = this.getAttribute('href').split('#')[1];
            var target = document.getElementById(id);
            var path = this.getAttribute('href').split('#')[0];
            if (!target || (path && location.pathname.split('/').pop() !== path.split('/').pop())) return;
            e.preventDefault();
            reportScroll(nodeStart(target));
        });
    }
}

function checkSize(method, isTablet) {
    reportSize();
}

function scrollToFirst(href) {
    reportScroll(0);
}

function scrollToLast(href) {
    var method = isPageMode() ? 'page' : 'scroll';
    reportScroll(contentSize(method) - viewportSize(method));
}

// Shows element index (0: the start); totalPage is not needed to find it.
function scrollToIndex(href, index, totalPage) {
    var el = getElements()[+index];
    reportScroll(el && +index > 0 ? nodeStart(el) : 0);
}

// The element at ratio (0..1) of the chapter.
function findPercentElementIndexInViewport(ratio) {
    var offset = contentSize() * +ratio;
    return Math.max(0, firstIndexAt(getElements(), undefined, offset));
}

function getFragmentIdOffset(method, id) {
    var el = document.getElementById(id);
    return el ? nodeStart(el, method) : null;
}

function findFirstElementIndexInViewport(method, offset, extent) {
    return firstIndexAt(getElements(), method, +offset);
}

function findLastElementIndexInViewport(method) {
    var end = (isPageMode(method) ? window.pageXOffset : window.pageYOffset) + viewportSize(method);
    var elements = getElements();
    for (var i = elements.length - 1; i >= 0; i--) {
        if (nodeStart(elements[i], method) < end) return i;
    }
    return 0;
}

function findElementInnerIndexInViewport(method, index, offset) {
    var el = getElements()[+index];
    return el ? firstIndexAt(innerParts(el), method, +offset) : -1;
}

// The element's text from its inner part innerIndex on.
function getElementInnerText(index, innerIndex) {
    var el = getElements()[+index];
    if (!el) return null;
    return innerParts(el).slice(+innerIndex).map(function (n) { return n.textContent; }).join('').replace(/\s+/g, ' ').trim();
}

function getLastSeenAnchorOffsetWithInnerIndex(index, innerIndex, method) {
    var el = getElements()[+index];
    var part = el && innerParts(el)[+innerIndex];
    return part ? nodeStart(part, method) : null;
}

/* ---- read-aloud ---- */

function getTTSTagList() {
    return getElements().map(function (el, i) {
        return {text: el.textContent.replace(/\s+/g, ' ').trim(), index: i};
    });
}

// null when no tag is left at offset: the app then reads from the first.
function getTTSFirstTagIndex(method, offset) {
    var index = firstIndexAt(getElements(), method, +offset);
    return index < 0 ? null : index;
}

function resetTTSBackground() {
    var marked = document.querySelectorAll('.-epub-media-overlay-active');
    for (var i = 0; i < marked.length; i++) marked[i].classList.remove('-epub-media-overlay-active');
}

function setCurrentTTSBackground(index) {
    var el = getElements()[+index];
    if (el) el.classList.add('-epub-media-overlay-active');
}

// method is "page" or anything else for scroll (the extractor hands over window.scroll).
function getTTSOffset(method, index) {
    var el = getElements()[+index];
    return el ? nodeStart(el, method === 'page' ? 'page' : 'scroll') : null;
}

function findFirstElementIndexInOffset(offset) {
    return firstIndexAt(getElements(), 'scroll', +offset);
}

function findElementInnerIndexInOffset(offset, index) {
    return findElementInnerIndexInViewport('scroll', index, offset);
}

/* ---- the page extractor's merged document: one div.epub_page_N a chapter ---- */

function initHorizontalDirection(widthPx, isDualMode, isTablet) {
    pageLayout = true;
    layoutColumns(widthPx, isDualMode);
}

function chapterDivs() {
    return Array.prototype.slice.call(document.querySelectorAll('div[id^="epub_page_"]'));
}

// Pages of each chapter: {totalPageCount, pages: [{id, count, accumulatePage}]}.
function countPages(method) {
    var size = viewportSize(method);
    var pages = [];
    var total = 0;
    chapterDivs().forEach(function (div) {
        var first = Math.floor(nodeStart(div, method) / size);
        var last = Math.ceil(nodeEnd(div, method) / size);
        var count = Math.max(1, last - first);
        pages.push({id: div.id, count: count, accumulatePage: total});
        total += count;
    });
    return {totalPageCount: total, pages: pages};
}

function getAllHorizontalPages() {
    return countPages('page');
}

function getAllVerticalPages() {
    return countPages('scroll');
}

// Every match of query in chapter pageId, as EpubSearchResult: kmpIndex is the match's character
// offset in the chapter's text (applySearchHighlight marks it there), findIndex its number.
function findSpanInText(query, className, pageId) {
    var div = document.getElementById(pageId);
    if (!div || !query) return [];
    var text = div.textContent;
    var method = isPageMode() ? 'page' : 'scroll';
    var ratio = window.devicePixelRatio || 1;
    var divRect = div.getBoundingClientRect();
    var chapter = +pageId.replace('epub_page_', '');
    var results = [];
    for (var at = text.indexOf(query); at >= 0; at = text.indexOf(query, at + query.length)) {
        var range = rangy.createRange();
        range.moveToBookmark({start: at, end: at + query.length, containerNode: div});
        var r = range.nativeRange.getBoundingClientRect();
        var offset = isPageMode(method) ? r.left + window.pageXOffset : r.top + window.pageYOffset;
        results.push({
            id: pageId + '_' + results.length,
            text: text.substring(Math.max(0, at - 20), at + query.length + 20).replace(/\s+/g, ' ').trim(),
            left: (r.left - divRect.left) * ratio,
            top: (r.top - divRect.top) * ratio,
            anchorPage: chapter,
            page: Math.floor(offset / viewportSize(method)),
            href: div.getAttribute('data-href'),
            query: query,
            findIndex: results.length,
            kmpIndex: at
        });
    }
    return results;
}

#!/usr/bin/env python3
"""Lays out the written layouts of the app in their plainest working form.

    python3 tools/layouts.py REPO_ROOT

Re-runnable and idempotent: running it again on its own output changes nothing; views added later
(an id and a type) are laid out on the next run. For every file in src/main/res/layout*/ it keeps
the root type, the view types, the order of the views, ids, tags (layout/xxx_0, binding_N), the
<layout>/<data> wrappers and every attribute it does not manage, and:
- ConstraintLayout (and RelativeLayout) children: a vertical run (each one's top on the one before;
  on a full-screen root one list/pager/container fills the space between the top run and the views
  pinned to the bottom, or the whole screen under views taller than it); a view with no id gets one
  (<layout>_v<N>) to be chained.
- FrameLayout with several children: a vertical run by top margins over the children's heights.
- LinearLayout with no orientation and several children: vertical, unless it is a bar (tabs/menus),
  whose children then share the width side by side.
- List rows, items and headers (not full-screen layouts) are as tall as their content.
- Texts and buttons get a word when they have none (the string the code sets on the view, a string
  named after the binding's field or id, else the field's own words); edit texts get a hint.
- Images get a small solid-colour placeholder (drawable/layout_placeholder.xml); empty rows and
  containers a tappable size and a light solid-colour background (drawable/layout_tap_area.xml).
Some layouts may get a bespoke arrangement (OVERRIDES below); a layout
that starts with the comment HAND_LAID was laid out by hand and is left as it is.
"""
import glob
import os
import re
import sys
import xml.etree.ElementTree as ET

A = 'http://schemas.android.com/apk/res/android'
APP = 'http://schemas.android.com/apk/res-auto'
TOOLS = 'http://schemas.android.com/tools'
PREFIX = {A: 'android', APP: 'app', TOOLS: 'tools'}


def a(n):
    return '{%s}%s' % (A, n)


def ap(n):
    return '{%s}%s' % (APP, n)


W, H, ID, TAG = a('layout_width'), a('layout_height'), a('id'), a('tag')

PLACEHOLDER = ('<?xml version="1.0" encoding="utf-8"?>\n'
               '<!-- Placeholder art for images the code fills at run time (layouts.py). -->\n'
               '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n'
               '    <solid android:color="#B0BEC5" />\n'
               '    <size android:width="24dp" android:height="24dp" />\n'
               '</shape>\n')
TAP_AREA = ('<?xml version="1.0" encoding="utf-8"?>\n'
            '<!-- Placeholder background of a row or button the layout gives no art (layouts.py). -->\n'
            '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n'
            '    <solid android:color="#E3EAF2" />\n'
            '    <stroke android:width="1dp" android:color="#B0BEC5" />\n'
            '</shape>\n')

TEXT_TYPES = ('TextView', 'Button', 'CheckBox', 'Switch', 'RadioButton', 'ToggleButton', 'CheckedTextView', 'Chip')
EDIT_TYPES = ('EditText',)
IMAGE_TYPES = ('ImageView', 'ImageButton')
CONSTRAINT = ('ConstraintLayout',)
SCROLLERS = ('RecyclerView', 'ViewPager2', 'ViewPager', 'ScrollView', 'NestedScrollView', 'WebView', 'PlayerView')
GROUPS = ('Layout', 'CardView', 'ScrollView', 'ViewPager', 'ViewPager2', 'RecyclerView', 'ViewGroup', 'Toolbar',
          'FlexboxLayout', 'HeaderView', 'TabLayout', 'AppBarLayout')
BAR_WORDS = re.compile(r'(tab|menu|bar|bottom|button_?group|buttons|chips|toolbar|navigation)', re.I)
DIVIDER_WORDS = re.compile(r'(divider|line|dim|shadow|gradient|indicator|space|margin|gap|bg|background|dot|underline|separator)', re.I)
TAP_WORDS = re.compile(r'(btn|button|row|menu|tab|click|item|cell|chip|link|more|close|back|setting|option|select)', re.I)
HOLDER_WORDS = re.compile(r'(container|frame|fragment|content|holder|pager|list|recycler|root|webview|player|video|surface)', re.I)
OWN_VIEWS = re.compile(r'^(kr|app|epub|ec|co|com\.airbnb|com\.valtarel)\.')
HELPERS = ('Guideline', 'Barrier', 'Group', 'Flow', 'Layer', 'Placeholder')
VERTICAL_ATTRS = re.compile(r'^layout_constraint(Top|Bottom|Baseline|Vertical)_|^layout_constraintVertical')
ITEM_NAME = re.compile(r'(^|_)(item|items|cell|row|holder|header|footer|chip|card|section|list)(_|$)')
PAGE_NAME = re.compile(r'(banner|pager|page|slide|tutorial|rolling|onboard|intro)')
FULL_NAME = re.compile(r'^(activity|fragment|dialog|bottom_sheet|popup)_')
# empty tappable groups that show their word as a text inside them (a TextView with no id or tag, which
# no binding maps); the app's own views and other views keep a content description only
WORD_GROUPS = ('FrameLayout', 'LinearLayout', 'ConstraintLayout', 'RelativeLayout', 'CardView')
# ... but not these: the code reads their children (PlayerActivity's ConstraintSet.clone of the option
# group wants an id on every child), or sets their size to wrap what they hold (a series row's cell,
# DetailInfoSeriesRecyclerViewAdapter, which then loses its place and would lie over the row's cover), or a
# bespoke arrangement shows their words (the reader's menus), or they are backdrops, no controls
NO_WORD = ('activity_player:layout_bottom_option_group', 'activity_player_land:layout_bottom_option_group',
           'cell_detail_recommend:linear_layout_cell', 'fragment_epub_main:')
BACKDROP = re.compile(r'background|_dim\b', re.I)
# a layout laid out by hand at device size carries this comment; the script leaves it as it is
HAND_LAID = '<!-- Laid out by hand'


def short(tag):
    return tag.rsplit('.', 1)[-1]


def is_type(el, names):
    s = short(el.tag)
    return any(s == n or s.endswith(n) for n in names)


def name_of(v):
    return v.split('/', 1)[1] if v and '/' in v else None


# ---------------------------------------------------------------- words from the code

class Words:
    def __init__(self, root):
        self.java = os.path.join(root, 'src/main/java')
        self.strings = {}
        for f in glob.glob(os.path.join(root, 'src/main/res/values/strings*.xml')):
            for m in re.finditer(r'<string name="(\w+)"[^>]*>([^<]{1,40})</string>', open(f, encoding='utf-8').read()):
                v = m.group(2).strip()
                if v and '%' not in v and '\\' not in v and '@' not in v[:1]:
                    self.strings.setdefault(m.group(1), v)
        self.ids = {}
        pub = os.path.join(root, 'src/main/res/values/public.xml')
        if os.path.exists(pub):
            for m in re.finditer(r'type="id" name="(\w+)" id="0x([0-9a-f]+)"', open(pub).read()):
                self.ids[int(m.group(2), 16)] = m.group(1)
        self.set_on = {}   # field or id name -> names of the strings the code sets on it
        self.sources = {}
        for f in glob.glob(self.java + '/**/*.java', recursive=True) + glob.glob(self.java + '/**/*.kt', recursive=True):
            try:
                text = open(f, encoding='utf-8', errors='replace').read()
            except OSError:
                continue
            base = os.path.basename(f)
            if 'databinding' in f:
                self.sources[base.rsplit('.', 1)[0]] = text
            for m in re.finditer(r'\b(\w+)\s*(?:\?|!!)?\.\s*(?:text\s*=|setText\(|hint\s*=|setHint\()\s*(?:[\w.]*getString\()?\s*R\.string\.(\w+)', text):
                self.set_on.setdefault(m.group(1), []).append((m.group(2), text))
        self.fields = {}

    def binding_fields(self, cls):
        """index N of bindings[] -> field name, and id name -> N, for the binding class cls."""
        if cls in self.fields:
            return self.fields[cls]
        by_index, by_id = {}, {}
        src = self.sources.get(cls, '')
        for m in re.finditer(r'\w+\.put\(\s*(?:R\.id\.(\w+)|(\d+))\s*,\s*(\d+)\)', src):
            nm = m.group(1) or self.ids.get(int(m.group(2)))
            if nm:
                by_id[nm] = int(m.group(3))
        for m in re.finditer(r'\w+\.get\((\d+)\)\s*as\s*[\w.?]+\)?\s*/\*\s*(\w+)\s*\*/', src):
            by_index.setdefault(int(m.group(1)), m.group(2))
        for m in re.finditer(r'(?:this\.(\w+)|\b[\w.]+\s+(\w+)|val\s+(\w+)(?:\s*:\s*[\w.?]+)?)\s*=\s*(?:\([\w.]+\)\s*)?\w+\[(\d+)\]', src):
            by_index.setdefault(int(m.group(4)), m.group(1) or m.group(2) or m.group(3))
        # views handed to a constructor (this(...), super(...), or a Kotlin superclass call) by position
        ctors = []
        for text in [src] + [self.sources.get(x, '') for x in re.findall(r'(?:extends|\)\s*:)\s*([\w.]+)', src)]:
            for m in re.finditer(r'(?:public|protected|private|class)\s+\w+(?:\s+private\s+constructor|\s+constructor)?\s*\(([^()]*)\)', text):
                params = []
                for part in m.group(1).split(','):
                    part = part.strip()
                    if part:
                        params.append(part.split(':')[0].split()[-1] if ':' in part else part.split()[-1])
                ctors.append(params)
        for m in re.finditer(r'(?:\bthis|\bsuper|\b[A-Z]\w*)\s*\(((?:[^()]|\([^()]*\))*)\)', src):
            args = [x.strip() for x in m.group(1).split(',')]
            if sum(1 for x in args if re.search(r'\w\[\d+\]', x)) < 2:
                continue
            for params in ctors:
                if len(params) == len(args):
                    for pn, x in zip(params, args):
                        n = re.search(r'\w\[(\d+)\]', x)
                        if n:
                            by_index.setdefault(int(n.group(1)), pn)
        self.fields[cls] = (by_index, by_id)
        return self.fields[cls]

    def word(self, el, cls, layout):
        """The word a text or button shows: the string the code sets on it, else a string named after it, else its name."""
        by_index, by_id = self.binding_fields(cls) if cls else ({}, {})
        names = []
        tag = el.get(TAG) or ''
        idn = name_of(el.get(ID))
        if tag.startswith('binding_') and tag[8:].isdigit() and int(tag[8:]) in by_index:
            names.append(by_index[int(tag[8:])])
        if idn:
            if idn in by_id and by_id[idn] in by_index:
                names.append(by_index[by_id[idn]])
            names.append(idn)
        for n in names:
            snake = re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', n).lower()
            camel = re.sub(r'_([a-z])', lambda m: m.group(1).upper(), n)
            for k in (n, camel):
                # only where the code that sets it names this layout or its binding
                found = {x for x, text in self.set_on.get(k, ()) if x in self.strings and
                         (re.search(r'\b(%s|%s)\b' % (layout, cls or layout), text))}
                if len(found) == 1:
                    return '@string/' + found.pop()
            core = re.sub(r'\d+$', '', snake)
            for k in (snake, core, layout + '_' + core):
                if k in self.strings:
                    return '@string/' + k
        for n in names:
            if 'percent' in n.lower():
                return ''  # the readers fill their percents and read them back as numbers
            words = [w for w in re.split(r'_|(?<=[a-z])(?=[A-Z])|\d+', n) if w]
            drop = {'text', 'txt', 'tv', 'view', 'label', 'btn', 'button', 'layout', 'lbv', 'fl', 'img', 'iv', 'switch', 'edit', 'input', 'check'}
            kept = [w for w in words if w.lower() not in drop] or [{'btn': 'button'}.get(w.lower(), w) for w in words]
            if kept == [{'btn': 'button'}.get(w.lower(), w) for w in words] and re.search(r'\d+$', n):
                kept.append(re.search(r'\d+$', n).group())  # btn1 .. btn4: Button 1 .. Button 4
            if kept:
                s = ' '.join(w.lower() for w in kept[:3])
                return s[:1].upper() + s[1:]
        return 'Text' if not is_type(el, ('Button',)) else 'OK'


# ---------------------------------------------------------------- laying out

class Layout:
    def __init__(self, path, words):
        self.path = path
        self.name = os.path.splitext(os.path.basename(path))[0]
        self.words = words
        raw = open(path, encoding='utf-8').read()
        m = re.search(r'<(?![?!])', raw)
        self.prolog = raw[:m.start()]
        parser = ET.XMLParser(target=ET.TreeBuilder(insert_comments=True))
        parser.feed(raw)
        self.top = parser.close()
        b = re.search(r'Views bound by (\w+)', self.prolog + raw[:2000])
        self.cls = b.group(1) if b else None
        self.ids = {name_of(e.get(ID)) for e in self.top.iter() if isinstance(e.tag, str) and e.get(ID)}
        self.changed = False

    def root_view(self):
        if self.top.tag in ('layout', 'merge') and self.top.tag == 'layout':
            for c in self.top:
                if isinstance(c.tag, str) and c.tag != 'data':
                    return c
        return self.top

    def set(self, el, key, value):
        if el.get(key) != value:
            el.set(key, value)
            self.changed = True

    def unset(self, el, key):
        if key in el.attrib:
            del el.attrib[key]
            self.changed = True

    def kids(self, el):
        return [c for c in el if isinstance(c.tag, str) and c.tag not in ('data', 'requestFocus', 'tag')]

    def ensure_id(self, el, n):
        if el.get(ID):
            return name_of(el.get(ID))
        if el.tag == 'include':
            return None
        k = n
        while '%s_v%d' % (self.name, k) in self.ids:
            k += 100
        nm = '%s_v%d' % (self.name, k)
        self.ids.add(nm)
        self.set(el, ID, '@+id/' + nm)
        return nm

    def field(self, el):
        if not self.cls:
            return ''
        by_index, by_id = self.words.binding_fields(self.cls)
        tag, idn = el.get(TAG) or '', name_of(el.get(ID))
        if tag.startswith('binding_') and tag[8:].isdigit():
            return by_index.get(int(tag[8:]), '')
        return by_index.get(by_id.get(idn, -1), '')

    # -- sizes and words of leaves
    def leaf(self, el):
        kids = self.kids(el)
        s = short(el.tag)
        own = name_of(el.get(ID)) or ''
        idn = self.field(el) + ' ' + ('' if own.startswith(self.name + '_v') else own)
        if el.tag in ('include', 'fragment', 'view', 'ViewStub', 'merge'):
            return
        if is_type(el, HELPERS):
            # a constraint helper is no control: a size of its own (match_parent) reads anchors a guideline lacks
            for x in (W, H):
                self.set(el, x, 'wrap_content')
            for x in (a('background'), a('contentDescription')):
                self.unset(el, x)
            return
        if is_type(el, SCROLLERS + ('TabLayout',)) and el.get(W) == 'wrap_content':
            self.set(el, W, 'match_parent')
        if is_type(el, EDIT_TYPES):
            if not el.get(a('hint')) and not el.get(a('text')):
                self.set(el, a('hint'), self.words.word(el, self.cls, self.name))
            if el.get(W) == 'wrap_content':
                self.set(el, W, 'match_parent')
            if el.get(H) == 'wrap_content':
                self.set(el, a('minHeight'), '48dp')
            return
        if is_type(el, TEXT_TYPES) and not kids:
            # the app's own text views take their text from the code (MoreTextView reads fields
            # in setText that are not set yet while it inflates)
            if not el.get(a('text')) and not OWN_VIEWS.search(el.tag):
                self.set(el, a('text'), self.words.word(el, self.cls, self.name))
            if is_type(el, ('Button', 'CheckBox', 'Switch', 'RadioButton')) or TAP_WORDS.search(idn):
                self.set(el, a('minHeight'), '40dp')
                if not is_type(el, ('Button',)):
                    self.set(el, a('gravity'), el.get(a('gravity')) or 'center_vertical')
            return
        if is_type(el, IMAGE_TYPES) and not kids:
            if not el.get(a('src')) and not el.get(ap('srcCompat')):
                self.set(el, a('src'), '@drawable/layout_placeholder')
            for k in (W, H):
                if el.get(k) == 'wrap_content':
                    self.set(el, k, '32dp')
            return
        if kids:
            return
        # an empty view or group: a tappable one gets a size and a light background; a plain View
        # (which fills all the space it is offered when wrap_content) a hairline; other empty views,
        # holders the code fills and the app's own views keep their sizes
        # (a divider the binding names div, or a dialog's llButton, the bar its buttons sit in, is no control)
        tap = not (OWN_VIEWS.search(el.tag) or HOLDER_WORDS.search(idn) or not TAP_WORDS.search(idn) or
                   re.fullmatch(r'div(ider)?\d*', self.field(el)) or re.match(r'll[A-Z]', own) or
                   s in ('ProgressBar', 'SeekBar', 'RatingBar', 'Space') or 'Progress' in s or
                   is_type(el, SCROLLERS + ('TabLayout',)))
        if tap and el.get(H) == 'wrap_content':
            self.set(el, H, '40dp')
            if el.get(W) == 'wrap_content':
                self.set(el, W, 'match_parent')
            if not el.get(a('contentDescription')):
                self.set(el, a('contentDescription'), self.words.word(el, self.cls, self.name))
            if not el.get(a('background')):
                self.set(el, a('background'), '@drawable/layout_tap_area')
        if tap and el.get(a('background')) == '@drawable/layout_tap_area':
            self.word_inside(el, idn)
        elif s == 'SwipeRefreshLayout' and el.get(H) == 'wrap_content':
            self.set(el, H, '1dp')  # empty, it too fills all the space it is offered
        elif s == 'View' and el.tag == 'View':
            if el.get(H) == 'wrap_content':
                self.set(el, H, '1dp')
            if el.get(W) == 'wrap_content':
                self.set(el, W, 'match_parent' if DIVIDER_WORDS.search(idn) else '1dp')

    def word_inside(self, el, idn):
        """An empty tappable group: its word as a text inside it, not only as a content description."""
        own = name_of(el.get(ID)) or ''
        if (short(el.tag) not in WORD_GROUPS or OWN_VIEWS.search(el.tag) or BACKDROP.search(idn) or
                any(x in (self.name + ':' + own, self.name + ':') for x in NO_WORD)):
            return
        word = el.get(a('contentDescription')) or self.words.word(el, self.cls, self.name)
        t = ET.SubElement(el, 'TextView')
        self.changed = True
        self.unset(el, a('contentDescription'))
        for k, v in ((W, 'wrap_content'), (H, 'wrap_content'), (a('text'), word)):
            t.set(k, v)
        if is_type(el, CONSTRAINT):
            for x in ('Top_toTopOf', 'Bottom_toBottomOf', 'Start_toStartOf'):
                t.set(ap('layout_constraint' + x), 'parent')
        elif short(el.tag) == 'RelativeLayout':
            t.set(a('layout_centerVertical'), 'true')
        else:
            t.set(a('layout_gravity'), 'center_vertical')

    def lone_word(self, el):
        kids = self.kids(el)
        return len(kids) == 1 and kids[0].tag == 'TextView' and not kids[0].get(ID) and not kids[0].get(TAG) and \
            el.get(a('background')) == '@drawable/layout_tap_area'

    # -- containers
    def constraint_children(self, el, full):
        if self.lone_word(el):
            return  # the word inside a tap area stays centred in it, with no id
        # guidelines and other constraint helpers hold no place in the run (a guideline has one anchor only)
        helpers = [k for k in self.kids(el) if is_type(k, HELPERS)]
        for k in helpers:
            for x in list(k.attrib):
                if x.startswith('{%s}layout_constraint' % APP):
                    self.unset(k, x)
        kids = [k for k in self.kids(el) if k not in helpers]
        if not kids:
            return
        ids = [self.ensure_id(k, i + 1) for i, k in enumerate(kids)]
        pinned = [any(x.startswith(ap('layout_constraintBottom_')) for x in k.attrib) and
                  not any(x.startswith(ap('layout_constraintTop_')) for x in k.attrib) for k in kids]
        filler = None
        if full:
            for pref in (SCROLLERS, ('FrameLayout', 'ConstraintLayout', 'LinearLayout', 'View', 'Layout')):
                for i, k in enumerate(kids):
                    if not pinned[i] and ids[i] and k.get(H) in ('match_parent', '0dp') and is_type(k, pref):
                        filler = i
                        break
                if filler is not None:
                    break
        top = [i for i in range(len(kids)) if not pinned[i] and (filler is None or i < filler)]
        bottom = [i for i in range(len(kids)) if i not in top and i != filler] if full else []
        if not full:
            top = [i for i in range(len(kids))]
        for k in kids:
            for x in list(k.attrib):
                if x.startswith('{%s}' % APP) and VERTICAL_ATTRS.search(x.split('}')[1]):
                    self.unset(k, x)
        prev = None
        for i in top:
            k = kids[i]
            if k.get(H) in ('match_parent', '0dp'):
                self.set(k, H, 'wrap_content')
            if prev is None:
                self.set(k, ap('layout_constraintTop_toTopOf'), 'parent')
            else:
                self.set(k, ap('layout_constraintTop_toBottomOf'), '@id/' + prev)
            prev = ids[i] or prev
        nxt = None
        for i in reversed(bottom):
            k = kids[i]
            if k.get(H) in ('match_parent', '0dp'):
                self.set(k, H, 'wrap_content')
            if nxt is None:
                self.set(k, ap('layout_constraintBottom_toBottomOf'), 'parent')
            else:
                self.set(k, ap('layout_constraintBottom_toTopOf'), '@id/' + nxt)
            nxt = ids[i] or nxt
        if filler is not None:
            k = kids[filler]
            self.set(k, H, '0dp')
            # views above it taller than a screen (a reader's bars and menus): it fills the screen, they lie over it
            if sum(self.estimate(kids[i]) for i in top if kids[i].get(a('visibility')) != 'gone') > 780:
                prev = nxt = None
            if prev is None:
                self.set(k, ap('layout_constraintTop_toTopOf'), 'parent')
            else:
                self.set(k, ap('layout_constraintTop_toBottomOf'), '@id/' + prev)
            if nxt is None:
                self.set(k, ap('layout_constraintBottom_toBottomOf'), 'parent')
            else:
                self.set(k, ap('layout_constraintBottom_toTopOf'), '@id/' + nxt)
        for k in kids:
            horizontal = any(x.startswith(ap('layout_constraintStart_')) or x.startswith(ap('layout_constraintEnd_')) or
                             x.startswith(ap('layout_constraintLeft_')) or x.startswith(ap('layout_constraintRight_')) for x in k.attrib)
            if k.get(W) == '0dp' and not horizontal:
                self.set(k, W, 'match_parent')

    def relative_children(self, el):
        kids = self.kids(el)
        if self.lone_word(el):
            return
        prev = None
        for i, k in enumerate(kids):
            for x in ('layout_alignParentBottom', 'layout_above', 'layout_centerInParent', 'layout_centerVertical', 'layout_alignBottom', 'layout_alignTop'):
                self.unset(k, a(x))
            if k.get(H) == 'match_parent':
                self.set(k, H, 'wrap_content')
            if prev:
                self.set(k, a('layout_below'), '@id/' + prev)
            prev = self.ensure_id(k, i + 1) or prev

    def estimate(self, el):
        """Height in dp a child of a FrameLayout run takes (its set height, or one estimated and then set)."""
        h = el.get(H) or ''
        m = re.match(r'^(\d+)dp$', h)
        if m:
            return int(m.group(1))
        kids = self.kids(el)
        if not kids:
            if is_type(el, EDIT_TYPES + TEXT_TYPES) or OWN_VIEWS.search(el.tag):
                return 48
            return 0
        if short(el.tag) == 'LinearLayout' and el.get(a('orientation')) != 'vertical':
            return max(self.estimate(k) for k in kids)
        if is_type(el, ('FrameLayout',)) and len(kids) == 1:
            return self.estimate(kids[0])
        return sum(self.estimate(k) for k in kids)

    def frame_children(self, el, full):
        kids = self.kids(el)
        if len(kids) < 2:
            return
        y = 0
        for i, k in enumerate(kids):
            for g in ('bottom', 'center', 'center_vertical'):
                if k.get(a('layout_gravity')) == g:
                    self.unset(k, a('layout_gravity'))
            last = i == len(kids) - 1
            holder = k.get(H) == 'match_parent' and HOLDER_WORDS.search(name_of(k.get(ID)) or '')  # a screen's container
            if k.get(H) in ('match_parent', '0dp') and not holder and not (full and last and is_type(k, SCROLLERS + ('Layout',))):
                self.set(k, H, 'wrap_content')
            if k.get(H) == 'wrap_content' and not last:
                self.set(k, H, '%ddp' % self.estimate(k))
            if y:
                self.set(k, a('layout_marginTop'), '%ddp' % y)
            else:
                self.unset(k, a('layout_marginTop'))
            if k.get(H) != 'match_parent':
                y += self.estimate(k) if k.get(a('visibility')) != 'gone' else 0

    def linear_children(self, el):
        kids = self.kids(el)
        if len(kids) < 2:
            return
        o = el.get(a('orientation'))
        idn = (name_of(el.get(ID)) or '') + ' ' + self.name
        if o == 'vertical':
            for k in kids:
                if k.get(H) == 'match_parent' and not k.get(a('layout_weight')):
                    self.set(k, H, 'wrap_content')
            return
        if o is None and not BAR_WORDS.search(idn):
            self.set(el, a('orientation'), 'vertical')
            return self.linear_children(el)
        for k in kids:
            if k.get(W) == 'match_parent':
                self.set(k, W, '0dp')
                self.set(k, a('layout_weight'), '1')

    def walk(self, el, full):
        kids = self.kids(el)
        if is_type(el, CONSTRAINT):
            self.constraint_children(el, full)
        elif short(el.tag) == 'RelativeLayout':
            self.relative_children(el)
        elif short(el.tag) == 'FrameLayout' or short(el.tag) == 'CardView':
            self.frame_children(el, full)
        elif short(el.tag) == 'LinearLayout':
            self.linear_children(el)
        self.leaf(el)
        sub_full = full and el.get(H) in ('match_parent', '0dp')
        for k in kids:
            self.walk(k, sub_full and k.get(H) in ('match_parent', '0dp'))

    def run(self, pages):
        root = self.root_view()
        item = (ITEM_NAME.search(self.name) or not FULL_NAME.search(self.name)) and not FULL_NAME.search(self.name)
        page = PAGE_NAME.search(self.name) or self.name in pages
        if item and not page and root.get(H) == 'match_parent':
            self.set(root, H, 'wrap_content')
        full = root.get(H) == 'match_parent' and not item or FULL_NAME.search(self.name) is not None and root.get(H) == 'match_parent'
        if self.name.startswith('fragment_') and not root.get(a('background')):
            # a screen pushed over another is opaque
            self.set(root, a('background'), '@android:color/white')
        self.walk(root, full)
        OVERRIDES.get(self.name, lambda l, r: None)(self, root)

    def by_id(self, nm):
        """The view with id nm, or with tag nm (binding_N)."""
        for e in self.top.iter():
            if isinstance(e.tag, str) and nm in (e.get(TAG), name_of(e.get(ID))):
                return e
        return None

    # -- writing
    def qname(self, k):
        if k.startswith('{'):
            ns, n = k[1:].split('}')
            return PREFIX[ns] + ':' + n
        return k

    def serialize(self, el, depth, out, root=False):
        pad = '    ' * depth
        if not isinstance(el.tag, str):
            out.append('%s<!--%s-->' % (pad, el.text))
            return
        attrs = []
        if root:
            used = {k[1:].split('}')[0] for e in el.iter() if isinstance(e.tag, str) for k in e.attrib if k.startswith('{')}
            for ns in (A, APP, TOOLS):
                if ns in used or ns == A:
                    attrs.append('xmlns:%s="%s"' % (PREFIX[ns], ns))
        for k, v in el.attrib.items():
            v = v.replace('&', '&amp;').replace('"', '&quot;').replace('<', '&lt;').replace('>', '&gt;')
            attrs.append('%s="%s"' % (self.qname(k), v))
        head = pad + '<' + el.tag
        if attrs and root:
            head += ' ' + ('\n' + pad + '    ').join(attrs)
        elif attrs:
            head += ''.join('\n' + pad + '    ' + x for x in attrs)
        kids = list(el)
        if not kids:
            out.append(head + ' />')
            return
        out.append(head + '>')
        for c in kids:
            self.serialize(c, depth + 1, out)
        out.append('%s</%s>' % (pad, el.tag))

    def write(self):
        out = []
        self.serialize(self.top, 0, out, root=True)
        text = self.prolog + '\n'.join(out) + '\n'
        if open(self.path, encoding='utf-8').read() != text:
            open(self.path, 'w', encoding='utf-8').write(text)
            return True
        return False


# ---------------------------------------------------------------- bespoke arrangements

OVERRIDES = {
}


def pager_pages(root):
    """Layouts a ViewPager2's adapter inflates (its pages must fill it: their roots keep match_parent)."""
    pages = set()
    for f in glob.glob(os.path.join(root, 'src/main/java/**/*.kt'), recursive=True) + \
            glob.glob(os.path.join(root, 'src/main/java/**/*.java'), recursive=True):
        text = open(f, encoding='utf-8', errors='replace').read()
        if 'ViewPager2' in text or 'viewPager' in text or 'FragmentStateAdapter' in text:
            if 'Adapter' in text and ('onCreateViewHolder' in text):
                pages.update(re.findall(r'R\.layout\.(\w+)', text))
    # a page inflated through its binding class, which names no R.layout in the adapter (BadgeAdapter2)
    pages.add('cell_challenge_header')
    return pages


def main():
    if len(sys.argv) != 2:
        sys.exit('usage: layouts.py REPO_ROOT')
    root = sys.argv[1]
    res = os.path.join(root, 'src/main/res')
    for name, body in (('layout_placeholder', PLACEHOLDER), ('layout_tap_area', TAP_AREA)):
        p = os.path.join(res, 'drawable', name + '.xml')
        if not os.path.exists(p) or open(p).read() != body:
            open(p, 'w').write(body)
    words = Words(root)
    pages = pager_pages(root)
    changed = 0
    for path in sorted(glob.glob(os.path.join(res, 'layout*/*.xml'))):
        if HAND_LAID in open(path, encoding='utf-8').read(2000):
            continue
        # to a fixed point, so that a second run of the script changes nothing
        for i in range(8):
            lay = Layout(path, words)
            lay.run(pages)
            if not lay.write():
                break
            changed += i == 0
    print('layouts changed: %d' % changed)


if __name__ == '__main__':
    main()

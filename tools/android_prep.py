#!/usr/bin/env python3
"""Android resource/AAR preparation for a plain-Maven + Robolectric build.

Run by the pom (maven-antrun-plugin <exec>, phase generate-sources) after
`dependency:list -DoutputAbsoluteArtifactFilename=true` wrote the resolved artifacts.

  1. unpacks every AAR of the build (all scopes) into OUT/aar/<g>__<a>-<v>/
  2. copies each AAR's classes.jar (+ libs/*.jar) class files into --classes
     (target/classes), so javac, kotlinc and the test class path all see them
  3. copies each AAR's res/ to OUT/res/<name>/ with fix-ups so Debian's aapt (v1,
     Android 10) accepts aapt2-era resources:
        <id name=x/>            -> <item type="id" name=x/>
        <macro name=m>v</macro> -> removed, every @macro/m replaced by v
        <attr name="android:x" format=..> inside declare-styleable -> format dropped
        <aapt:attr> inline resources -> extracted to separate files
        android:lStar etc. (API 30+ attrs/colors) -> resolved through a small
          "android extension" package (OUT/android-ext.apk) holding the SDK-35
          public ids that Debian's API-29 framework-res.apk lacks
  4. runs aapt: app res first, then library res (dependents before dependencies),
     --auto-add-overlay, producing OUT/resources.apk and the app's R.java, then
     writes R.java for every library package (symbols from the library's R.txt,
     values from the app's R.txt - what the Android Gradle plugin does)
  5. writes com/android/tools/test_config.properties for Robolectric
"""
import argparse, glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'
for p, u in (('android', ANDROID_NS), ('aapt', AAPT_NS), ('app', 'http://schemas.android.com/apk/res-auto'),
             ('tools', 'http://schemas.android.com/tools')):
    ET.register_namespace(p, u)


def log(*a):
    print('[android-prep]', *a, flush=True)


def parse_deps(path):
    """maven-dependency-plugin:list output -> [(g, a, type, classifier, v, scope, file)]"""
    out = []
    for line in open(path, encoding='utf-8'):
        line = line.strip()
        if not line or line.startswith('The following') or line == 'none':
            continue
        line = line.split(' -- ')[0].strip()
        parts = line.split(':')
        if len(parts) == 6:
            g, a, t, v, s, f = parts; c = ''
        elif len(parts) == 7:
            g, a, t, c, v, s, f = parts
        else:
            continue
        out.append((g, a, t, c, v, s, f))
    return out


def stamp_ok(d, key):
    p = d.rstrip('/') + '.stamp'
    return os.path.isdir(d) and os.path.exists(p) and open(p).read() == key


def write_stamp(d, key):
    open(d.rstrip('/') + '.stamp', 'w').write(key)


# ---------------------------------------------------------------- resources fix-up
MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def collect_macros(res_dir, macros):
    for f in glob.glob(os.path.join(res_dir, 'values*', '*.xml')):
        txt = open(f, encoding='utf-8').read()
        for n, v in MACRO_RE.findall(txt):
            macros[n] = v.strip()


def expand_macros(text, macros):
    for _ in range(10):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def fix_styleable_android_attrs(txt):
    # inside <declare-styleable>, <attr name="android:x" format="..."> must not (re)define format
    def fix_block(m):
        block = m.group(0)
        block = re.sub(r'(<attr\s[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', block)
        block = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', block)
        return block
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix_block, txt, flags=re.S)


FMT_RE = re.compile(r'%(?!%)(\d+\$)?[-#+ 0,(<]*\d*(\.\d+)?([a-mo-zA-Z])')


def _nonpositional(text):
    plain = re.sub(r'<[^>]+>', '', text).replace('%%', '')
    specs = list(FMT_RE.finditer(plain))
    return [f for f in specs if not f.group(1)], [f for f in specs if f.group(1)]


def mark_unformatted(txt):
    """aapt v1 rejects strings with several non-positional %-substitutions (aapt2 only warns).
    <string>: add formatted="false" (as aapt suggests; the text is unchanged).
    <plurals>/<string-array> items (aapt v1 ignores 'formatted' there): number the
    substitutions (%s %d -> %1$s %2$d), which String.format treats identically."""
    def number(item_body):
        nonpos, pos = _nonpositional(item_body)
        if len(nonpos) < 2 or pos:
            return item_body
        i = [0]

        def sub(m):
            if m.group(0).startswith('%%'):
                return m.group(0)
            i[0] += 1
            return '%' + f'{i[0]}$' + m.group(0)[1:]
        return re.sub(r'%%|' + FMT_RE.pattern, sub, item_body)

    def fix(m):
        tag, attrs, body = m.group(1), m.group(2), m.group(3)
        if 'formatted="false"' in attrs:
            return m.group(0)
        if tag == 'string':
            nonpos, pos = _nonpositional(body)
            if len(nonpos) < 2:
                return m.group(0)
            return f'<{tag}{attrs} formatted="false">{body}</{tag}>'
        body = re.sub(r'(<item\b[^>]*>)(.*?)(</item>)', lambda im: im.group(1) + number(im.group(2)) + im.group(3), body, flags=re.S)
        return f'<{tag}{attrs}>{body}</{tag}>'
    return re.sub(r'<(string|plurals|string-array)(\s[^>]*?)(?<!/)>(.*?)</\1>', fix, txt, flags=re.S)


def fix_values(txt, macros):
    txt = MACRO_RE.sub('', txt)
    txt = mark_unformatted(txt)
    txt = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', txt)
    txt = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', txt)
    txt = fix_styleable_android_attrs(txt)
    # aapt2 accepts fractions in <dimen>; aapt v1 wants an explicit format
    txt = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>',
                 r'<item name="\1" type="dimen" format="fraction">\2</item>', txt)
    # a unitless number in <dimen> (read as a float): aapt v1 wants an explicit format
    txt = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+)\s*</dimen>',
                 r'<item name="\1" type="dimen" format="float">\2</item>', txt)
    txt = expand_macros(txt, macros)
    return txt


TOP_ATTR_RE = re.compile(r'<attr\s[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def drop_repeated_attrs(res_dirs):
    """aapt v1 refuses a top-level <attr> (enum/flag, or another format) defined again by a later
    library (exoplayer-ui vs media3-ui): the first definition wins, later ones are dropped."""
    seen = set()
    for r in res_dirs:
        for f in sorted(glob.glob(os.path.join(r, 'values', '*.xml'))):
            txt = open(f, encoding='utf-8').read()
            body = re.sub(r'<declare-styleable.*?</declare-styleable>', lambda m: '\0' * len(m.group(0)), txt, flags=re.S)
            cut = []
            for m in TOP_ATTR_RE.finditer(body):
                if 'format=' not in m.group(0) and '<enum' not in m.group(0) and '<flag' not in m.group(0):
                    continue
                if m.group(1) in seen:
                    cut.append(m.span())
                else:
                    seen.add(m.group(1))
            for a, b in reversed(cut):
                txt = txt[:a] + txt[b:]
            if cut:
                open(f, 'w', encoding='utf-8').write(txt)


def extract_inline(path, res_type_dir, counter_prefix):
    """Extract <aapt:attr name="X"><child/></aapt:attr> into separate files (aapt2 inline XML)."""
    txt = open(path, encoding='utf-8').read()
    if AAPT_NS not in txt:
        return
    # remember the namespace declarations of the root element
    nsdecl = dict(re.findall(r'xmlns:(\w+)="([^"]+)"', txt))
    tree = ET.ElementTree(ET.fromstring(txt))
    root = tree.getroot()
    n = [0]

    def walk(el):
        for child in list(el):
            if child.tag == '{%s}attr' % AAPT_NS:
                name = child.get('name')
                inner = [c for c in child]
                if len(inner) != 1:
                    raise SystemExit(f'{path}: aapt:attr with {len(inner)} children')
                walk(inner[0])
                new_name = f'{counter_prefix}__{n[0]}'
                n[0] += 1
                sub = inner[0]
                sub.tail = None
                data = ET.tostring(sub, encoding='unicode')
                open(os.path.join(os.path.dirname(path), new_name + '.xml'), 'w', encoding='utf-8').write(
                    '<?xml version="1.0" encoding="utf-8"?>\n' + data)
                el.remove(child)
                if ':' in name:
                    pfx, local = name.split(':', 1)
                    uri = nsdecl.get(pfx, ANDROID_NS if pfx == 'android' else None)
                    el.set('{%s}%s' % (uri, local), f'@{res_type_dir}/{new_name}')
                else:
                    el.set(name, f'@{res_type_dir}/{new_name}')
            else:
                walk(child)
    walk(root)
    tree.write(path, encoding='utf-8', xml_declaration=True)


def fix_res_tree(src, dst, macros, skip_qualifier):
    if os.path.exists(dst):
        shutil.rmtree(dst)
    navigation = {}     # values dir -> [(name, xml dir, xml name)]
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd):
            continue
        if skip_qualifier and re.search(skip_qualifier, d):
            continue
        dd = os.path.join(dst, d)
        if d == 'navigation' or d.startswith('navigation-'):
            # aapt v1 has no 'navigation' type directory: compile the graph as xml/ and add
            # <item type="navigation" name=N>@xml/..</item> so R.navigation.N still exists and
            # Resources.getXml(R.navigation.N) follows the reference.
            q = d[len('navigation'):]
            dd = os.path.join(dst, 'xml' + q)
            for f in os.listdir(sd):
                if f.endswith('.xml'):
                    xml_name = f[:-4] if not os.path.exists(os.path.join(src, 'xml' + q, f)) else 'navigation__' + f[:-4]
                    navigation.setdefault('values' + q, []).append((f[:-4], 'xml' + q, xml_name))
            os.makedirs(dd, exist_ok=True)
            for name, _, xml_name in navigation.get('values' + q, []):
                txt = expand_macros(open(os.path.join(sd, name + '.xml'), encoding='utf-8').read(), macros)
                open(os.path.join(dd, xml_name + '.xml'), 'w', encoding='utf-8').write(re.sub(r'(=\s*")@id/', r'\1@+id/', txt))
            continue
        os.makedirs(dd, exist_ok=True)
        for f in sorted(os.listdir(sd)):
            sf, df = os.path.join(sd, f), os.path.join(dd, f)
            if not f.endswith('.xml'):
                shutil.copyfile(sf, df)
                continue
            txt = open(sf, encoding='utf-8').read()
            if d.startswith('values'):
                txt = fix_values(txt, macros)
            else:
                txt = expand_macros(txt, macros)
                # aapt v1 needs @+id at the first (forward) reference of an id
                txt = re.sub(r'(=\s*")@id/', r'\1@+id/', txt)
            open(df, 'w', encoding='utf-8').write(txt)
            if not d.startswith('values'):
                rtype = d.split('-')[0]
                extract_inline(df, rtype, 'aapt_inline_' + f[:-4])
    for vdir, items in navigation.items():
        os.makedirs(os.path.join(dst, vdir), exist_ok=True)
        with open(os.path.join(dst, vdir, 'aapt_navigation.xml'), 'w', encoding='utf-8') as w:
            w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for name, xdir, xml_name in items:
                w.write(f'    <item type="navigation" name="{name}">@xml/{xml_name}</item>\n')
            w.write('</resources>\n')


# ---------------------------------------------------------------- android extension package
def javap_constants(android_all, cls):
    r = subprocess.run(['javap', '-constants', '-cp', android_all, cls], capture_output=True, text=True)
    if r.returncode != 0:
        raise SystemExit(r.stderr)
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'static final int (\w+) = (-?\d+);', r.stdout)}


def framework_names(aapt, framework_res):
    r = subprocess.run([aapt, 'dump', 'resources', framework_res], capture_output=True, text=True)
    names = set()
    for m in re.finditer(r'spec resource 0x01[0-9a-f]{6} android:(\w+)/(\S+?):', r.stdout):
        names.add((m.group(1), m.group(2)))
    return names


def build_android_ext(aapt, android_all, framework_res, out_dir):
    """An 'android' package (id 0x01) with the public attrs/colors of the SDK in android-all
    that are missing from Debian's API-29 framework-res.apk, with their real ids."""
    apk = os.path.join(out_dir, 'android-ext.apk')
    key = hashlib.sha1(f'{android_all}|{framework_res}|v2'.encode()).hexdigest()
    if os.path.exists(apk) and os.path.exists(apk + '.key') and open(apk + '.key').read() == key:
        return apk
    have = framework_names(aapt, framework_res)
    d = os.path.join(out_dir, 'android-ext')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    count = 0
    for rtype in ('attr', 'color', 'dimen', 'integer', 'bool', 'string', 'drawable', 'id'):
        consts = javap_constants(android_all, f'android.R${rtype}')
        for name, rid in sorted(consts.items()):
            if (rtype, name) in have:
                continue
            count += 1
            if rtype == 'attr':
                fmt = ' format="float"' if name == 'lStar' else ''
                lines.append(f'  <attr name="{name}"{fmt}/>')
            elif rtype == 'color':
                lines.append(f'  <color name="{name}">#ff808080</color>')
            elif rtype == 'dimen':
                lines.append(f'  <dimen name="{name}">0dp</dimen>')
            elif rtype == 'integer':
                lines.append(f'  <integer name="{name}">0</integer>')
            elif rtype == 'bool':
                lines.append(f'  <bool name="{name}">false</bool>')
            elif rtype == 'string':
                lines.append(f'  <string name="{name}">{name}</string>')
            elif rtype == 'drawable':
                lines.append(f'  <drawable name="{name}">#00000000</drawable>')
            elif rtype == 'id':
                lines.append(f'  <item type="id" name="{name}"/>')
            lines.append(f'  <public type="{rtype}" name="{name}" id="0x{rid & 0xffffffff:08x}"/>')
    lines.append('</resources>')
    open(os.path.join(d, 'res', 'values', 'ext.xml'), 'w').write('\n'.join(lines) + '\n')
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    r = subprocess.run([aapt, 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                        '-S', os.path.join(d, 'res'), '-F', apk], capture_output=True, text=True)
    if r.returncode != 0:
        raise SystemExit('aapt (android-ext) failed:\n' + r.stdout + r.stderr)
    open(apk + '.key', 'w').write(key)
    log(f'android-ext.apk: {count} SDK resources missing from framework-res.apk')
    return apk


# ---------------------------------------------------------------- R classes
def parse_rtxt(path):
    syms = {}
    if not os.path.exists(path):
        return syms
    for line in open(path, encoding='utf-8'):
        line = line.strip()
        if not line:
            continue
        jt, rt, name, val = line.split(' ', 3)
        syms[(rt, name)] = (jt, val)
    return syms


def write_r_java(pkg, symbols, full, out_root):
    """symbols: iterable of (type, name) to include; full: app R.txt dict"""
    by_type = {}
    missing = 0
    for rt, name in symbols:
        if (rt, name) not in full:
            missing += 1
            continue
        by_type.setdefault(rt, []).append((name, full[(rt, name)]))
    d = os.path.join(out_root, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as w:
        w.write(f'/* generated by android_prep.py */\npackage {pkg};\n\npublic final class R {{\n')
        for rt in sorted(by_type):
            w.write(f'  public static final class {rt} {{\n')
            for name, (jt, val) in sorted(by_type[rt]):
                if jt == 'int[]':
                    w.write(f'    public static final int[] {name} = {{ {val.strip("{} ")} }};\n')
                else:
                    w.write(f'    public static final int {name} = {val};\n')
            w.write('  }\n')
        w.write('}\n')
    return missing


TOOLS_NS = 'http://schemas.android.com/tools'


def merge_manifests(app_manifest, libs, app_pkg, out_path):
    """Minimal manifest merger: copies <application> children (activity, service, receiver,
    provider, meta-data, ...) and <uses-permission> of library manifests into the app's,
    merging children of same-named elements (e.g. androidx.startup's InitializationProvider)
    and honouring tools:node="remove" in the app manifest. ${applicationId} -> app package."""
    A = '{%s}name' % ANDROID_NS
    node_attr = '{%s}node' % TOOLS_NS
    root = ET.parse(app_manifest).getroot()
    appl = root.find('application')
    if appl is None:
        appl = ET.SubElement(root, 'application')

    def fq(name, pkg):
        if name.startswith('.'):
            return pkg + name
        return name if '.' in name else f'{pkg}.{name}'
    existing, removed = {}, set()
    for el in list(appl):
        if el.get(A):
            el.set(A, fq(el.get(A), app_pkg))
            if el.get(node_attr) == 'remove':
                removed.add((el.tag, el.get(A)))
                appl.remove(el)
            else:
                existing[(el.tag, el.get(A))] = el
    perms = {e.get(A) for e in root.findall('uses-permission')}
    for manifest, lib_pkg in libs:
        if not os.path.exists(manifest):
            continue
        lroot = ET.fromstring(open(manifest, encoding='utf-8').read().replace('${applicationId}', app_pkg))
        for up in lroot.findall('uses-permission'):
            if up.get(A) not in perms:
                perms.add(up.get(A))
                root.insert(0, up)
        lappl = lroot.find('application')
        if lappl is None:
            continue
        for el in lappl:
            if not el.get(A) or el.get(node_attr) == 'remove':
                continue
            el.set(A, fq(el.get(A), lib_pkg))
            key = (el.tag, el.get(A))
            if key in removed:
                continue
            if key in existing:
                tgt = existing[key]
                have = {(c.tag, c.get(A)) for c in tgt}
                for c in el:
                    if (c.tag, c.get(A)) not in have and c.get(node_attr) != 'remove':
                        tgt.append(c)
            else:
                appl.append(el)
                existing[key] = el
    for el in root.iter():
        for k in [k for k in el.attrib if k.startswith('{%s}' % TOOLS_NS)]:
            del el.attrib[k]
    ET.ElementTree(root).write(out_path, encoding='utf-8', xml_declaration=True)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--deps', required=True)
    ap.add_argument('--manifest', required=True)
    ap.add_argument('--res', action='append', default=[])
    ap.add_argument('--assets')
    ap.add_argument('--out', required=True)
    ap.add_argument('--classes', required=True)
    ap.add_argument('--r-out', required=True)
    ap.add_argument('--test-config', required=True)
    ap.add_argument('--framework-res', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--aapt', default='aapt')
    ap.add_argument('--min-sdk', default='21')
    ap.add_argument('--target-sdk', default='35')
    ap.add_argument('--skip-res-qualifier', default='', help='regex of res dir names to drop from libraries')
    ap.add_argument('--extra-packages-mode', action='store_true', help='use aapt --extra-packages instead of filtered R')
    a = ap.parse_args()

    if not shutil.which(a.aapt) or not os.path.exists(a.framework_res):
        raise SystemExit(f'need {a.aapt} and {a.framework_res}: apt-get install -y aapt android-framework-res '
                         '(or run tools/install-build-deps.sh)')
    out = os.path.abspath(a.out)
    os.makedirs(out, exist_ok=True)
    deps = parse_deps(a.deps)
    aars = [d for d in deps if d[2] == 'aar']
    android_all = next((d[6] for d in deps if d[0] == 'org.robolectric' and d[1] == 'android-all'), None)
    if not android_all:
        raise SystemExit('org.robolectric:android-all not among the dependencies')

    # 1. unpack
    libs = []   # (name, dir, package, pomfile, ga)
    for g, art, t, c, v, s, f in aars:
        name = f'{g}__{art}-{v}'
        d = os.path.join(out, 'aar', name)
        key = f'{f}|{os.path.getmtime(f)}'
        if not stamp_ok(d, key):
            shutil.rmtree(d, ignore_errors=True)
            os.makedirs(d)
            with zipfile.ZipFile(f) as z:
                z.extractall(d)
            write_stamp(d, key)
        libs.append((name, d, manifest_package(os.path.join(d, 'AndroidManifest.xml')), f[:-4] + '.pom', f'{g}:{art}'))

    # 2. classes
    classes = os.path.abspath(a.classes)
    os.makedirs(classes, exist_ok=True)
    ckey = hashlib.sha1('|'.join(sorted(f'{l[1]}' for l in libs)).encode()).hexdigest()
    cstamp = os.path.join(classes, f'.aar-classes-{ckey}')
    if not os.path.exists(cstamp):
        modules = {}
        for name, d, pkg, pom, ga in libs:
            jars = [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar')))
            for j in jars:
                if not os.path.exists(j):
                    continue
                with zipfile.ZipFile(j) as z:
                    for e in z.infolist():
                        n = e.filename
                        if e.is_dir() or n in ('META-INF/MANIFEST.MF', 'module-info.class') or n.startswith('META-INF/versions/'):
                            continue
                        if n.endswith('.kotlin_module'):
                            if n in modules and modules[n] != ga:
                                # same module name in two AARs (e.g. library_release): keep both under unique names
                                n = n[:-len('.kotlin_module')] + '_' + ga.replace(':', '_').replace('.', '_') + '.kotlin_module'
                                with open(os.path.join(classes, n), 'wb') as f:
                                    f.write(z.read(e))
                                continue
                            modules[n] = ga
                        z.extract(e, classes)
        for old in glob.glob(os.path.join(classes, '.aar-classes-*')):
            os.remove(old)
        open(cstamp, 'w').write('\n'.join(l[1] for l in libs))
        log(f'extracted classes of {len(libs)} AARs into {classes}')

    # order libraries: dependents before their dependencies (so they override them in aapt)
    ga_of = {l[4]: l for l in libs}
    deps_of = {}
    for name, d, pkg, pom, ga in libs:
        ds = set()
        if os.path.exists(pom):
            txt = open(pom, encoding='utf-8').read()
            for m in re.finditer(r'<dependency>(.*?)</dependency>', txt, re.S):
                gg = re.search(r'<groupId>(.*?)</groupId>', m.group(1))
                aa = re.search(r'<artifactId>(.*?)</artifactId>', m.group(1))
                if gg and aa and f'{gg.group(1)}:{aa.group(1)}' in ga_of:
                    ds.add(f'{gg.group(1)}:{aa.group(1)}')
        deps_of[ga] = ds
    order, seen = [], set()

    def visit(ga):
        if ga in seen:
            return
        seen.add(ga)
        for x in sorted(deps_of[ga]):
            visit(x)
        order.append(ga)
    for ga in sorted(deps_of):
        visit(ga)
    order.reverse()     # dependents first
    libs_ordered = [ga_of[ga] for ga in order]

    # 3. resources
    macros = {}
    for name, d, pkg, pom, ga in libs_ordered:
        if os.path.isdir(os.path.join(d, 'res')):
            collect_macros(os.path.join(d, 'res'), macros)
    lib_res = []
    for name, d, pkg, pom, ga in libs_ordered:
        src = os.path.join(d, 'res')
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(out, 'res', name)
        key = f'{d}|{a.skip_res_qualifier}|fix-v7'
        if not stamp_ok(dst, key):
            fix_res_tree(src, dst, macros, a.skip_res_qualifier)
            write_stamp(dst, key)
        lib_res.append(dst)
    drop_repeated_attrs(lib_res)
    app_res = []
    for r in a.res:
        if os.path.isdir(r):
            dst = os.path.join(out, 'app-res', hashlib.sha1(os.path.abspath(r).encode()).hexdigest()[:8])
            fix_res_tree(r, dst, macros, '')     # macros / ids may be used by the app too
            app_res.append(dst)

    ext = build_android_ext(a.aapt, android_all, a.framework_res, out)

    # 4. manifest merge + aapt
    app_pkg = manifest_package(a.manifest)
    merged_manifest = os.path.join(out, 'AndroidManifest.xml')
    merge_manifests(a.manifest, [(os.path.join(l[1], 'AndroidManifest.xml'), l[2]) for l in libs_ordered],
                    app_pkg, merged_manifest)
    r_out = os.path.abspath(a.r_out)
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    apk = os.path.join(out, 'resources.apk')
    cmd = [a.aapt, 'package', '-f', '--no-crunch', '--auto-add-overlay',
           '--min-sdk-version', a.min_sdk, '--target-sdk-version', a.target_sdk,
           '-M', merged_manifest, '-I', ext, '-I', a.framework_res,
           '-m', '-J', r_out, '--output-text-symbols', out, '-F', apk]
    for r in app_res + lib_res:
        cmd += ['-S', r]
    if a.assets and os.path.isdir(a.assets):
        cmd += ['-A', a.assets]
    lib_pkgs = sorted({l[2] for l in libs_ordered if l[2] and l[2] != app_pkg})
    if a.extra_packages_mode:
        cmd += ['--extra-packages', ':'.join(lib_pkgs)]
    open(os.path.join(out, 'aapt-command.txt'), 'w').write(' '.join(cmd) + '\n')
    r = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'^(ResourceType W|warning: Package not found for resource #0101|\s*\(skipping )')
    msgs = [l for l in (r.stdout + r.stderr).splitlines() if l.strip() and not noise.match(l)]
    if r.returncode != 0:
        print('\n'.join(msgs[:200]), file=sys.stderr)
        raise SystemExit(f'aapt failed ({r.returncode}); command in {out}/aapt-command.txt')
    if a.assets and os.path.isdir(a.assets):
        # aapt writes no folder entries, and Robolectric's ApkAssets lists a folder's subfolders only from those:
        # without them assets.list("fonts") names no font folder (GetAssetFonts, EpubFontLoader list none)
        with zipfile.ZipFile(apk, 'a') as z:
            for d in sorted(os.path.relpath(d, a.assets) for d, _, _ in os.walk(a.assets)):
                if d != '.':
                    z.writestr(zipfile.ZipInfo('assets/' + d.replace(os.sep, '/') + '/', (1980, 1, 1, 0, 0, 0)), b'')
    if msgs:
        open(os.path.join(out, 'aapt-warnings.txt'), 'w').write('\n'.join(msgs) + '\n')
        log(f'aapt: {len(msgs)} warning lines in {out}/aapt-warnings.txt')
    if not a.extra_packages_mode:
        full = parse_rtxt(os.path.join(out, 'R.txt'))
        total_missing = 0
        for name, d, pkg, pom, ga in libs_ordered:
            if not pkg or pkg == app_pkg:
                continue
            syms = parse_rtxt(os.path.join(d, 'R.txt'))
            if not syms:
                continue
            total_missing += write_r_java(pkg, syms.keys(), full, r_out)
        if total_missing:
            log(f'{total_missing} library R symbols not in the final table (left out)')

    # 5. Robolectric config
    tc = os.path.abspath(a.test_config)
    os.makedirs(os.path.dirname(tc), exist_ok=True)
    with open(tc, 'w') as w:
        w.write(f'android_resource_apk={apk}\n')
        w.write(f'android_merged_manifest={merged_manifest}\n')
        w.write(f'android_custom_package={app_pkg}\n')
    log(f'resources.apk: {os.path.getsize(apk)} bytes, {len(lib_res)} library res dirs, R for {len(lib_pkgs)} library packages')


if __name__ == '__main__':
    main()

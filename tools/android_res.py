#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR that Maven resolved (lists written by dependency:build-classpath, in
   Maven's order) into target/android/aars/<groupId>__<artifactId>/.
2. Extracts each AAR's classes.jar and libs/*.jar into target/classes (compile/runtime AARs)
   or target/test-classes (test-only AARs, e.g. androidx.test:monitor), so that kotlinc, javac
   and surefire see them through the output directories Maven already puts on every class path.
3. Copies the library res dirs, applying the fixes that aapt v1 + API-29 framework-res need
   (see FIXES below), orders them consumers-before-dependencies, and runs
   aapt package --auto-add-overlay -S app -S lib1 -S lib2 ... --extra-packages <every AAR package>
   producing target/android/resources.ap_ and R.java for every library package.
4. aapt v1 insists that type 0x01 is attr; an aapt2-era R.java (the app's, shipped with fixed
   ids) has anim at 0x7f01. The app's public.xml is therefore fed to aapt with anim moved to a
   free type id, and tools/arsc_swap_types.py swaps the two type ids back in the apk and the
   generated R.java files.
5. Checks the app's shipped R.java against what aapt assigned (every id must match) and leaves
   the generated copy of the app's own R out of the sources.
6. Merges assets and writes target/android/AndroidManifest.xml for Robolectric.

Skips all work when nothing it reads has changed (stamp file).
"""
import argparse, hashlib, json, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
HERE = os.path.dirname(os.path.abspath(__file__))


def log(*a):
    print('[android_res]', *a, flush=True)


def coords(path, repo):
    """groupId, artifactId, version from a path in the local Maven repo."""
    rel = os.path.relpath(path, repo).split(os.sep)
    return '.'.join(rel[:-3]), rel[-3], rel[-2]


def pom_deps(aar):
    pom = aar[:-4] + '.pom'
    try:
        text = open(pom, encoding='utf-8', errors='replace').read()
    except OSError:
        return []
    text = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', text, flags=re.S)
    return re.findall(r'<dependency>\s*<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>', text)


def topo_order(libs):
    """Consumers before their dependencies (aapt: first -S wins), else Maven's order."""
    index = {(l['g'], l['a']): i for i, l in enumerate(libs)}
    deps = {i: [index[d] for d in pom_deps(l['aar']) if d in index and index[d] != i] for i, l in enumerate(libs)}
    users = {i: 0 for i in deps}
    for i, ds in deps.items():
        for d in ds:
            users[d] += 1
    ready = sorted(i for i, n in users.items() if n == 0)
    out = []
    while ready:
        i = ready.pop(0)
        out.append(i)
        for d in deps[i]:
            users[d] -= 1
            if users[d] == 0:
                ready.append(d)
                ready.sort()
    out += [i for i in range(len(libs)) if i not in out]  # cycles: keep Maven order
    return [libs[i] for i in out]


def extract_jar_into(jar, dest):
    """Copies a jar's entries into a class directory (META-INF/services files are appended)."""
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            up = n.upper()
            if n.endswith('/') or up == 'META-INF/MANIFEST.MF' or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)$', up):
                continue
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            data = z.read(n)
            if n.startswith('META-INF/services/') and os.path.exists(target):
                old = open(target, 'rb').read()
                if data not in old:
                    data = old.rstrip(b'\n') + b'\n' + data
            with open(target, 'wb') as out:
                out.write(data)


# ---------------------------------------------------------------------------------------------
# Fixes for library resources that aapt v1 cannot compile against the API-29 framework-res.apk.
# Each returns the new text of a values/xml file (or None to keep it).
# ---------------------------------------------------------------------------------------------
MACROS = {}  # name -> value of every <macro> in the library res (aapt2-only, API 31+ feature)


def collect_macros(res_dir):
    for root, _, files in os.walk(res_dir):
        if os.path.basename(root).startswith('values'):
            for f in files:
                if f.endswith('.xml'):
                    for n, v in re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                        MACROS[n] = v.strip()


def inline_macros(text):
    for _ in range(10):  # a macro may name another macro
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: MACROS[m.group(1)], text)
        if new == text:
            break
        text = new
    return text


def fix_values_text(text, missing_attrs):
    orig = text
    # aapt2-only syntax that aapt v1 rejects:
    #  <id name="x"/>  ("Found tag id where item is expected")
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    #  <macro name="x">value</macro> ("Found tag macro where item is expected"): inlined where used
    text = re.sub(r'[ \t]*<macro\s+name="[^"]+"\s*>[^<]*</macro>\s*?\n?', '', text)
    text = inline_macros(text)
    #  <attr format="dimension" name="android:translationX"/> in a declare-styleable
    #  ('Attribute "android:translationX" has already been defined'): a platform attr is only referenced
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    #  <dimen name="x">30%</dimen> ("Fraction types not allowed"): the same value as an explicit fraction item
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    for attr in missing_attrs:
        # <attr name="android:lStar"/> inside <declare-styleable>: keep the R.styleable field
        # (library code reads R.styleable.ColorStateListItem_android_lStar) by declaring a local
        # attr whose name makes aapt emit the same field name: Styleable_android_lStar.
        text = re.sub(r'<attr name="android:%s"\s*/>' % attr, '<attr name="android_%s" format="float"/>' % attr, text)
        text = re.sub(r'<attr name="android:%s"\s*>\s*</attr>' % attr, '<attr name="android_%s"/>' % attr, text)
        # <item name="android:lStar">..</item> in a style: the platform attr does not exist at
        # API 29, so the item is dropped.
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, '', text)
    return text if text != orig else None


def fix_xml_text(text, missing_attrs):
    orig = text
    text = inline_macros(text)
    for attr in missing_attrs:
        # android:lStar="x" in a color selector: core's ColorStateListInflaterCompat reads
        # app:lStar as well, so the value moves to the library's own attr.
        if attr == 'lStar':
            text = re.sub(r'android:lStar=', 'app:lStar=', text)
            if 'xmlns:app=' not in text and 'app:lStar=' in text:
                text = re.sub(r'(<selector\b)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', text, count=1)
        else:
            text = re.sub(r'\s+android:%s="[^"]*"' % attr, '', text)
    return text if text != orig else None


def copy_res(src, dst, missing_attrs, drop_qualifiers):
    changed = []
    for root, dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        top = rel.split(os.sep)[0]
        if top != '.' and any(re.search(q, top) for q in drop_qualifiers):
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(root, f), os.path.join(dst, rel, f)
            new = None
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                if top.startswith('values'):
                    new = fix_values_text(text, missing_attrs)
                else:
                    new = fix_xml_text(text, missing_attrs)
            if new is not None:
                open(d, 'w', encoding='utf-8').write(new)
                changed.append(os.path.join(rel, f))
            else:
                shutil.copyfile(s, d)
    return changed


def write_r_classes(r_txt, gen, base_pkg, lib_pkgs):
    """R for every library package from aapt's R.txt: one class with the values (base_pkg.R) and,
    per package, a tiny R whose nested classes extend it. Library bytecode reads
    getstatic androidx/core/R$attr.x, which the JVM resolves through the superclass. (aapt's own
    --extra-packages output repeats the full R in every package: 103 x 2.8 MB of source.)"""
    types = {}
    for line in open(r_txt, encoding='utf-8'):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
        if m:
            types.setdefault(m.group(2), []).append((m.group(1), m.group(3), m.group(4)))
    out = ['// generated by tools/android_res.py from aapt R.txt', f'package {base_pkg};', '',
           'public class R {', '    protected R() {}']
    for t in sorted(types):
        out.append(f'    public static class {t} {{')
        out.append(f'        protected {t}() {{}}')
        for kind, name, value in types[t]:
            if kind == 'int[]':
                out.append(f'        public static final int[] {name} = {value.replace("{", "{ ").replace("}", " }")};')
            else:
                out.append(f'        public static final int {name} = {value};')
        out.append('    }')
    out.append('}')
    d = os.path.join(gen, *base_pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')
    for pkg in lib_pkgs:
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        body = [f'package {pkg};', '', 'public final class R {', '    private R() {}']
        body += [f'    public static final class {t} extends {base_pkg}.R.{t} {{ private {t}() {{}} }}' for t in sorted(types)]
        body.append('}')
        open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(body) + '\n')


def r_ids(path):
    """(type, name) -> id of every int field of an R.java."""
    d, cur = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cur = m.group(1)
            continue
        m = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+);', line)
        if m and cur != 'styleable':
            d[(cur, m.group(1))] = int(m.group(2), 0) & 0xffffffff
    return d


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--repo', required=True)
    ap.add_argument('--aars-main', required=True)
    ap.add_argument('--aars-all', required=True)
    ap.add_argument('--manifest', required=True)
    ap.add_argument('--res', action='append', default=[])
    ap.add_argument('--assets', action='append', default=[])
    ap.add_argument('--shipped-r', default='')
    ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--out', required=True)
    ap.add_argument('--classes', required=True)
    ap.add_argument('--test-classes', required=True)
    ap.add_argument('--gen', required=True)
    ap.add_argument('--drop-qualifier', action='append', default=[])
    ap.add_argument('--missing-attr', action='append', default=[])
    ap.add_argument('--r-base-package', default='aapt.generated')
    ap.add_argument('--swap-anim-type', default='02', help='free type id given to anim while aapt runs')
    a = ap.parse_args()

    read = lambda f: [l.strip() for l in open(f).read().replace(os.pathsep, '\n').splitlines() if l.strip()]
    aars_main, aars_all = read(a.aars_main), read(a.aars_all)
    test_only = [p for p in aars_all if p not in set(aars_main)]

    # ---------- stamp: skip when inputs are unchanged ----------
    h = hashlib.sha256()
    inputs = [a.manifest, a.shipped_r, a.framework, __file__, os.path.join(HERE, 'arsc_swap_types.py')] + aars_all
    for d in a.res + a.assets:
        for root, _, files in os.walk(d):
            inputs += [os.path.join(root, f) for f in sorted(files)]
    for f in inputs:
        if f and os.path.exists(f):
            st = os.stat(f)
            h.update(f'{f}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
    h.update(json.dumps(vars(a), sort_keys=True).encode())
    stamp = os.path.join(a.out, 'stamp')
    apk = os.path.join(a.out, 'resources.ap_')
    markers = [apk, os.path.join(a.classes, '.aar-classes'), os.path.join(a.test_classes, '.aar-classes'), os.path.join(a.gen, '.done')]
    if os.path.exists(stamp) and open(stamp).read() == h.hexdigest() and all(map(os.path.exists, markers)):
        log('up to date')
        return

    if os.path.isdir(a.out):
        shutil.rmtree(a.out)
    os.makedirs(a.out)

    # ---------- 1+2: unpack AARs, extract classes ----------
    libs = []
    for aar in aars_all:
        g, art, v = coords(aar, a.repo)
        d = os.path.join(a.out, 'aars', f'{g}__{art}')
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        dest = a.test_classes if aar in test_only else a.classes
        for jar in ['classes.jar'] + sorted('libs/' + f for f in os.listdir(os.path.join(d, 'libs'))) if os.path.isdir(os.path.join(d, 'libs')) else ['classes.jar']:
            p = os.path.join(d, jar)
            if os.path.exists(p):
                extract_jar_into(p, dest)
        pkg = None
        mf = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(mf):
            pkg = ET.parse(mf).getroot().get('package')
        libs.append(dict(g=g, a=art, v=v, aar=aar, dir=d, pkg=pkg, test=aar in test_only))
    for dest in (a.classes, a.test_classes):
        os.makedirs(dest, exist_ok=True)
        open(os.path.join(dest, '.aar-classes'), 'w').write('classes of AARs extracted by tools/android_res.py\n')
    log(f'{len(libs)} AARs unpacked ({len(test_only)} test-only); classes -> {a.classes}, {a.test_classes}')

    # ---------- 3: resources ----------
    ordered = topo_order(libs)
    for l in ordered:
        collect_macros(os.path.join(l['dir'], 'res'))
    res_dirs, fixed_report = [], {}
    for l in ordered:
        src = os.path.join(l['dir'], 'res')
        if not os.path.isdir(src) or not any(os.scandir(src)):
            continue
        dst = os.path.join(a.out, 'res', f'{l["g"]}__{l["a"]}')
        changed = copy_res(src, dst, a.missing_attr, a.drop_qualifier)
        if changed:
            fixed_report[f'{l["g"]}:{l["a"]}'] = changed
        res_dirs.append(dst)
    # aapt2 accepts @id/x for an id that nothing declares with @+id; aapt v1 does not
    # ("No resource found that matches the given name @id/material_timepicker_ok_button"), so every
    # id named that way gets a declaration in a lowest-priority res dir.
    ids = set()
    for d in res_dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml'):
                    ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', open(os.path.join(root, f), encoding='utf-8').read()))
    extra = os.path.join(a.out, 'res', 'zz-aapt1-ids')
    os.makedirs(os.path.join(extra, 'values'))
    open(os.path.join(extra, 'values', 'ids.xml'), 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    res_dirs.append(extra)
    for k, v in fixed_report.items():
        log(f'fixed {len(v)} file(s) in {k}: {", ".join(v[:4])}{" ..." if len(v) > 4 else ""}')

    # app res: every entry of the shipped R.java that the res dirs define is pinned at its id by a
    # generated values/public.xml (aapt v1 refuses a public symbol that nothing defines); anim
    # moves to a free type while aapt v1 runs (type 0x01 must be attr), swapped back afterwards.
    app_res = []
    for i, d in enumerate(a.res):
        if os.path.isdir(d):
            dst = os.path.join(a.out, 'app-res', str(i))
            shutil.copytree(d, dst)
            app_res.append(dst)
    shipped = r_ids(a.shipped_r) if a.shipped_r and os.path.exists(a.shipped_r) else {}
    swap = None
    if shipped and app_res:
        probe = os.path.join(a.out, 'probe')
        os.makedirs(probe)
        cmd = ['aapt', 'package', '-m', '--auto-add-overlay', '-M', a.manifest, '-I', a.framework,
               '-J', probe, '--output-text-symbols', probe]
        for d in app_res + res_dirs:
            cmd += ['-S', d]
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode != 0:
            sys.exit('aapt failed:\n' + (r.stdout + r.stderr)[-6000:])
        defined = set(re.findall(r'^int (\w+) (\w+) ', open(os.path.join(probe, 'R.txt')).read(), re.M))
        pinned = sorted((k, v) for k, v in shipped.items() if k in defined)
        missing = sorted(k for k in shipped if k not in defined)
        open(os.path.join(a.out, 'missing-resources.txt'), 'w').write(''.join(f'{t}/{n}\n' for t, n in missing))
        if missing:
            log(f'{len(missing)} entries of the shipped R.java have no resource yet (see {a.out}/missing-resources.txt)')
        swap = a.swap_anim_type
        assert all(v >> 16 & 0xff != int(swap, 16) for v in shipped.values()), f'type 0x{swap} is taken; choose another --swap-anim-type'
        lines = ['  <public type="attr" name="aapt1_attr_type_anchor" id="0x7f010000"/>']
        for (t, n), v in pinned:
            if t == 'anim':
                v = v & 0xff00ffff | int(swap, 16) << 16
            lines.append(f'  <public type="{t}" name="{n}" id="0x{v:08x}"/>')
        values = os.path.join(app_res[0], 'values')
        os.makedirs(values, exist_ok=True)
        open(os.path.join(values, 'public.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
        # ids made by @+id in layouts come too late for public.xml: declare the pinned ones in values
        decl = ['  <attr name="aapt1_attr_type_anchor" format="boolean"/>'] + [f'  <item type="id" name="{n}"/>' for (t, n), _ in pinned if t == 'id']
        open(os.path.join(values, 'aapt1_anchor.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(decl) + '\n</resources>\n')

    assets = os.path.join(a.out, 'assets')
    os.makedirs(assets, exist_ok=True)
    for l in reversed(ordered):
        s = os.path.join(l['dir'], 'assets')
        if os.path.isdir(s):
            shutil.copytree(s, assets, dirs_exist_ok=True)
    for s in a.assets:
        if os.path.isdir(s):
            shutil.copytree(s, assets, dirs_exist_ok=True)

    app_pkg = ET.parse(a.manifest).getroot().get('package')
    pkgs = []
    for l in ordered:
        if l['pkg'] and l['pkg'] != app_pkg and l['pkg'] not in pkgs and not l['test']:
            pkgs.append(l['pkg'])
    rgen = os.path.join(a.out, 'r-gen')
    os.makedirs(rgen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', a.manifest, '-I', a.framework, '-J', rgen, '-F', apk,
           '-A', assets, '--output-text-symbols', a.out]
    for d in app_res + res_dirs:
        cmd += ['-S', d]
    open(os.path.join(a.out, 'aapt-command.txt'), 'w').write(' '.join(cmd) + '\n')
    log(f'aapt: {len(app_res)} app res dir(s) + {len(res_dirs)} library res dirs, {len(pkgs)} extra packages')
    r = subprocess.run(cmd, capture_output=True, text=True)
    open(os.path.join(a.out, 'aapt.log'), 'w').write(r.stdout + r.stderr)
    if r.returncode != 0:
        errs = [l for l in (r.stdout + r.stderr).splitlines() if 'rror' in l]
        sys.stderr.write('\n'.join(errs[:60]) + '\n')
        sys.exit(f'aapt failed ({len(errs)} error lines), see {a.out}/aapt.log')

    r_files = [os.path.join(root, f) for root, _, fs in os.walk(rgen) for f in fs if f == 'R.java']
    if swap:
        subprocess.run([sys.executable, os.path.join(HERE, 'arsc_swap_types.py'), apk, apk + '.tmp', '01', swap,
                        '--java', *r_files, os.path.join(a.out, 'R.txt')], check=True)
        os.replace(apk + '.tmp', apk)

    # ---------- 5: compare with the shipped R.java, then publish library R classes ----------
    app_r = os.path.join(rgen, *app_pkg.split('.'), 'R.java')
    if shipped:
        got = r_ids(app_r)
        bad = [(k, hex(v), hex(got[k])) for k, v in shipped.items() if k in got and got[k] != v]
        if bad:
            sys.exit(f'{len(bad)} ids of the shipped R.java differ from aapt\'s: {bad[:10]}')
        log(f'all {len(shipped) - len(missing)} defined ids of the shipped R.java match the resource table')
        os.remove(app_r)  # the shipped R.java is compiled instead
    if os.path.isdir(a.gen):
        shutil.rmtree(a.gen)
    if os.path.exists(app_r):
        shutil.copytree(rgen, a.gen)  # no shipped R.java: compile aapt's
    write_r_classes(os.path.join(a.out, 'R.txt'), a.gen, a.r_base_package, pkgs)
    open(os.path.join(a.gen, '.done'), 'w').close()

    # ---------- 6: manifest for Robolectric ----------
    shutil.copyfile(a.manifest, os.path.join(a.out, 'AndroidManifest.xml'))
    open(stamp, 'w').write(h.hexdigest())
    log(f'resource apk {apk} ({os.path.getsize(apk)} bytes), R for {len(pkgs)} library packages in {a.gen}')


if __name__ == '__main__':
    main()

#!/usr/bin/env python3
"""The build's own steps (see pom.xml):
prepare.py aars <build dir>: unpacks the AARs that Maven copied into <build>/aar (classes.jar, libs/*.jar,
   res/, AndroidManifest.xml into <build>/aar/<name>/), before the run that puts those jars on the class path.
prepare.py <project dir> <build dir>, the generate-sources step:

1. Copies src/main/java and stubs/sdk into <build>/src-build (and the stub server, stubs/server, into
   <build>/server-build, a test source root), less what build-exclude.txt names (files or folders, one path
   from the project root a line, # for comments), so that neither compiler sees those files.
2. Links the resources with Debian's aapt against API 29's framework-res.apk: the app's src/main/res and
   manifest, then the res/ of each unpacked AAR. It writes R for the app and, with --extra-packages, for
   every library package (their code reads its own R at run time), BuildConfig, the resource APK that
   Robolectric loads, and test_config.properties that points Robolectric at it.
   aapt 1 cannot read some forms that AGP's newer AARs use; normalise() rewrites them to the old
   equivalent forms (see its comments), without changing what any resource means.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

project, out = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'ru.brilaro.android'
# AARs whose resources stay out of the link: the old support library (android.support.*) and
# android.arch 1.1.1 define the same names as their androidx successors, and exoplayer-ui 2.14.2
# declares the same attributes as media3-ui with other formats.
SKIP_RES = re.compile(r'^(com\.android\.support\..*|android\.arch\..*|com\.google\.android\.exoplayer\.exoplayer-ui-.*)$')


def excluded_paths():
    rules = []
    # EXCLUDE_FILE=<list> swaps the list for another one (a check of files that are not in the build yet)
    with open(os.environ.get('EXCLUDE_FILE') or os.path.join(project, 'build-exclude.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip().rstrip('/')
            if line:
                rules.append(line)
    return rules


def sync_sources(sources, dst):
    rules = set(excluded_paths())
    wanted = set()
    for src in sources:
        for root, dirs, files in os.walk(src):
            rel_root = os.path.relpath(root, project)
            if rel_root in rules:
                dirs[:] = []
                continue
            for name in files:
                if os.path.join(rel_root, name) in rules:
                    continue
                inner = os.path.relpath(os.path.join(root, name), src)
                wanted.add(inner)
                target = os.path.join(dst, inner)
                source = os.path.join(root, name)
                st = os.stat(source)
                if os.path.exists(target):
                    tt = os.stat(target)
                    if tt.st_size == st.st_size and tt.st_mtime == st.st_mtime:
                        continue
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copy2(source, target)
    for root, dirs, files in os.walk(dst, topdown=False):
        for name in files:
            path = os.path.join(root, name)
            if os.path.relpath(path, dst) not in wanted:
                os.remove(path)
        if root != dst and not os.listdir(root):
            os.rmdir(root)
    return len(wanted), len(rules)


def normalise(src, dst):
    """Copies one AAR's res/ for aapt 1. Folders for API levels above 29 are left out (those
    resources apply only on newer devices; their lower-level variants stay)."""
    macros = {}
    for root, _, files in os.walk(src):
        if os.path.basename(root).startswith('values'):
            for f in files:
                text = open(os.path.join(root, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()

    def dedupe(m):
        seen, kept = set(), []
        for line in m.group(0).split('\n'):
            a = re.match(r'\s*<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            kept.append(line)
        return '\n'.join(kept)

    def rewrite(text):
        # <id name="x"/> is the short form of <item type="id" name="x"/>
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        # aapt2 macros are plain text substitution: put each macro's value where it is used
        text = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        for _ in range(3):
            text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        # a framework attribute takes its format from the framework; a styleable names it once
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        if '<declare-styleable' in text:
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
        # a percentage dimension is a fraction to aapt 1
        text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        # API 31's android:lStar is not in API 29's framework: a local attribute keeps the R field
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        # aapt 1 wants an id declared before a reference to it; @+id declares it where it is missing
        text = re.sub(r'="@id/', '="@+id/', text)
        return text

    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        level = re.search(r'-v(\d+)(-|$)', os.path.basename(root))
        if level and int(level.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            source, target = os.path.join(root, f), os.path.join(dst, rel, f)
            if f.endswith('.xml'):
                open(target, 'w', encoding='utf-8').write(rewrite(open(source, encoding='utf-8').read()))
            else:
                shutil.copy(source, target)


def tree_digest(paths):
    h = hashlib.sha1()
    for base in paths:
        for root, dirs, files in os.walk(base):
            dirs.sort()
            for f in sorted(files):
                p = os.path.join(root, f)
                st = os.stat(p)
                h.update(f'{p}:{st.st_size}:{st.st_mtime}'.encode())
    return h.hexdigest()


def link_resources():
    aar_dir = os.path.join(out, 'aar')
    norm_dir = os.path.join(out, 'aar-res')
    res_args, packages = [], []
    for name in sorted(os.listdir(aar_dir)):
        if not os.path.isdir(os.path.join(aar_dir, name)):
            continue
        res = os.path.join(aar_dir, name, 'res')
        manifest = os.path.join(aar_dir, name, 'AndroidManifest.xml')
        if SKIP_RES.match(name) or not os.path.isdir(res) or not os.path.exists(manifest):
            continue
        target = os.path.join(norm_dir, name)
        if not os.path.isdir(target):
            normalise(res, target)
        res_args += ['-S', target]
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package != PACKAGE:
            packages.append(package)
    app_res = os.path.join(project, 'src/main/res')
    app_manifest = os.path.join(project, 'src/main/AndroidManifest.xml')
    gen = os.path.join(out, 'generated-sources/r')
    apk = os.path.join(out, 'resources.ap_')
    stamp = os.path.join(out, 'resources.stamp')
    digest = tree_digest([app_res, app_manifest, norm_dir]) + FRAMEWORK
    if not (os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(apk)):
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ['aapt', 'package', '-f', '-m', '--no-crunch', '--auto-add-overlay',
               '-M', app_manifest, '-I', FRAMEWORK, '-S', app_res] + res_args + [
               '-J', gen, '-F', apk, '--extra-packages', ':'.join(packages)]
        r = subprocess.run(cmd, capture_output=True, text=True)
        noise = re.compile(r'nothing matches overlay file|libpng warning|^\s*$')
        for line in (r.stdout + r.stderr).splitlines():
            if not noise.search(line):
                print(line)
        if r.returncode:
            sys.exit('prepare: aapt failed')
        build_config = os.path.join(gen, *PACKAGE.split('.'), 'BuildConfig.java')
        with open(build_config, 'w') as f:
            f.write(f'package {PACKAGE};\n\npublic final class BuildConfig {{\n'
                    f'  public static final boolean DEBUG = false;\n'
                    f'  public static final String APPLICATION_ID = "{PACKAGE}";\n}}\n')
        open(stamp, 'w').write(digest)
    config = os.path.join(out, 'test-config/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={app_manifest}\n'
                f'android_custom_package={PACKAGE}\n')


def unpack_aars():
    """Unpacks the AARs that pom.xml names and drops what an older pom left behind."""
    aar_dir = os.path.join(out, 'aar')
    pom = open(os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'pom.xml')).read()
    wanted = set(re.findall(r'<destFileName>([^<]+)</destFileName>', pom))
    for name in os.listdir(aar_dir):
        if name.endswith('.aar') and name not in wanted or os.path.isdir(os.path.join(aar_dir, name)) \
                and name + '.aar' not in wanted:
            path = os.path.join(aar_dir, name)
            shutil.rmtree(path) if os.path.isdir(path) else os.remove(path)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        target = os.path.join(aar_dir, name[:-4])
        if os.path.isdir(target):
            continue
        partial = target + '.partial'
        shutil.rmtree(partial, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            for member in z.namelist():
                if re.match(r'(classes\.jar|libs/[^/]+\.jar|res/.+[^/]|AndroidManifest\.xml)$', member):
                    z.extract(member, partial)
        os.rename(partial, target)


if project == 'aars':
    unpack_aars()
else:
    # src/main/java and the SDK stand-ins in stubs/sdk are one source tree; the stub server is test code
    n, rules = sync_sources([os.path.join(project, 'src/main/java'), os.path.join(project, 'stubs/sdk')],
                            os.path.join(out, 'src-build'))
    sync_sources([os.path.join(project, 'stubs/server')], os.path.join(out, 'server-build'))
    print(f'prepare: {n} source files in the build, {rules} lines in the exclusion list')
    link_resources()

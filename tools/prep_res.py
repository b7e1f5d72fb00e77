#!/usr/bin/env python3
"""Copy the res/ folders of unpacked AARs and rewrite the copies so that Debian's aapt2 2.19 accepts them.

usage: prep_res.py SRC_ROOT DST_ROOT [--framework-names FILE]

SRC_ROOT/<lib>/res  ->  DST_ROOT/<lib>/res   (the AARs themselves are never touched)
  * <macro name="m">v</macro> (newer aapt2 syntax, used by material 1.12) is removed and every
    @macro/m is replaced by v, recursively.
  * --framework-names FILE (type/name per line, from `aapt dump resources FRAMEWORK.apk`): a reference
    @android:color/x to a colour the framework lacks becomes #FF808080 (material's values-v34 refers to
    API 34 colours; the API 33 framework that aapt2 2.19 can read has none). Names and ids are kept.
"""
import os, re, shutil, sys

args = sys.argv[1:]
src, dst = args[0], args[1]
fw_names = None
if '--framework-names' in args:
    fw_names = {l.strip() for l in open(args[args.index('--framework-names') + 1]) if l.strip()}

MACRO = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
libs = sorted(d for d in os.listdir(src) if os.path.isdir(os.path.join(src, d, 'res')))

macros = {}
for lib in libs:
    for dp, dn, fn in os.walk(os.path.join(src, lib, 'res')):
        for f in fn:
            if f.endswith('.xml') and os.path.basename(dp).startswith('values'):
                for m in MACRO.finditer(open(os.path.join(dp, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()

def expand(t):
    for _ in range(10):
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
        if n == t:
            break
        t = n
    return t

stats = {}
def bump(k, n=1):
    stats[k] = stats.get(k, 0) + n

def fix(m):
    if m.group(1) + '/' + m.group(2) in fw_names:
        return m.group(0)
    bump('unknown @android:color/ ref -> #FF808080')
    return '#FF808080'

if os.path.exists(dst):
    shutil.rmtree(dst)
for lib in libs:
    for dp, dn, fn in os.walk(os.path.join(src, lib, 'res')):
        od = os.path.join(dst, lib, os.path.relpath(dp, os.path.join(src, lib)))
        os.makedirs(od, exist_ok=True)
        for f in fn:
            s, o = os.path.join(dp, f), os.path.join(od, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, o)
                continue
            t = open(s, encoding='utf-8').read()
            t, n = MACRO.subn('', t); bump('macro removed', n)
            if '@macro/' in t:
                t = expand(t); bump('file with @macro/ expanded')
            if fw_names is not None:
                t = re.sub(r'@android:(color)/([A-Za-z0-9_.]+)', fix, t)
            open(o, 'w', encoding='utf-8').write(t)
for k, v in sorted(stats.items()):
    if v:
        print('%6d  %s' % (v, k))
print('%d libraries, %d macros' % (len(libs), len(macros)))

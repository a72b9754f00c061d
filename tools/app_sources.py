#!/usr/bin/env python3
"""Lays out the sources that the build compiles: a tree of links to every file under SRC except
the files the pom's app.excluded list keeps out (paths relative to SRC, separated by white space).

usage: app_sources.py SRC OUT 'EXCLUDED...'
"""
import os, shutil, sys

src, out, excluded = sys.argv[1], sys.argv[2], set(sys.argv[3].split())
unknown = [p for p in excluded if not os.path.isfile(os.path.join(src, p))]
if unknown:
    sys.exit(f'app.excluded names files that do not exist: {unknown}')
if os.path.isdir(out):
    shutil.rmtree(out)
count = 0
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel not in excluded:
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(src, rel)), os.path.join(out, rel))
            count += 1
print(f'[app_sources] {count} files compiled, {len(excluded)} kept out')

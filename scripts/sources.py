#!/usr/bin/env python3
"""Build step (generate-sources): link the files that sources.txt lists into target/sources.

sources.txt: one path a line, relative to src/main/java; a folder means every .kt/.java file
below it; `!path` leaves out what an earlier line took in; blank lines and `#` comments are
ignored. Only the linked files (plus stubs/ and generated sources) are compiled.
"""
import os, shutil, sys

base = os.getcwd()
JAVA = os.path.join(base, "src/main/java")
OUT = os.path.join(base, "target/sources")


def expand(path):
    full = os.path.join(JAVA, path)
    if os.path.isfile(full):
        return {path}
    if not os.path.isdir(full):
        sys.exit("sources.txt: no such file or folder: " + path)
    found = set()
    for dp, _, fs in os.walk(full):
        for f in fs:
            if f.endswith((".kt", ".java")):
                found.add(os.path.relpath(os.path.join(dp, f), JAVA))
    return found


def listed(list_file="sources.txt"):
    files = set()
    for line in open(os.path.join(base, list_file), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        if line.startswith("!"):
            out = line[1:].strip().rstrip("/")
            files = {f for f in files if f != out and not f.startswith(out + "/")}
        else:
            files |= expand(line.rstrip("/"))
    return files


def main():
    files = listed()
    shutil.rmtree(OUT, ignore_errors=True)
    for f in files:
        dst = os.path.join(OUT, f)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.join(JAVA, f), dst)
    print("[sources] %d files from sources.txt" % len(files))


if __name__ == "__main__":
    main()

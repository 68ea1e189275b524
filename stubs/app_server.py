#!/usr/bin/env python3
"""Stand-in for the app server that CallAPI calls: GET main_7/<appID> and exit_7/<appID> serve
the app list in apps.json; GET store_token?app_id=..&token=.. takes the token (SendAppToken);
GET images/<name> serves the icon <name> from images/ (placeholder PNGs, one per app in apps.json).
Usage: app_server.py [port]  (127.0.0.1, default 18765). Tokens: printed, and appended to
the file named by $APP_SERVER_TOKENS if set."""
import json, os, re, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

APPS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "apps.json")
IMAGES = os.path.join(os.path.dirname(os.path.abspath(__file__)), "images")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        if re.search(r"(^|/)(main_7|exit_7)/[^/]+/?$", url.path):
            with open(APPS, "rb") as f:
                return self.answer(200, f.read())
        if re.search(r"(^|/)store_token/?$", url.path):
            q = {k: v[0] for k, v in parse_qs(url.query).items()}
            print("token:", json.dumps(q), flush=True)
            if os.environ.get("APP_SERVER_TOKENS"):
                with open(os.environ["APP_SERVER_TOKENS"], "a") as f:
                    f.write(json.dumps(q) + "\n")
            return self.answer(200, b'{"success":1}')
        image = re.search(r"(^|/)images/([^/]+)$", url.path)
        if image and os.path.isfile(os.path.join(IMAGES, image.group(2))):
            with open(os.path.join(IMAGES, image.group(2)), "rb") as f:
                return self.answer(200, f.read(), "image/png")
        self.answer(404, b'{"success":0}')

    def answer(self, code, body, kind="application/json"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18765
    print("app server on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()

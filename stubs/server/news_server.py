#!/usr/bin/env python3
"""Stand-in for the news server, which is not available here: a small HTTP server on 127.0.0.1 that
answers the app's POST requests (the method is the path) from a JSON data file, and serves the
project's files to GET (an image_url that starts with / is sent back as a link to this server).
Usage: news_server.py PORT DATA_FILE"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..")
NEWS = ["news_id", "title", "description", "image_url", "video_url", "type", "website_url"]
# method: (table, the request fields that filter it, the fields sent back)
METHODS = {
    "get_state_list": ("states", [], ["state_id", "state_name"]),
    "get_state_city_list": ("cities", ["state_id"], ["city_id", "city_name"]),
    "get_category_list": ("categories", [], ["category_id", "category_name"]),
    "get_home_news": ("news", ["city_id"], NEWS),
    "get_category_news_list": ("news", ["category_id", "city_id"], NEWS),
    "get_advertisement_list": ("ads", ["ad_position"], ["image_url", "website_url"]),
}


def answer(data, method, params, host):
    user = params.get("user_id", "")
    if user and user not in data["users"]:
        return {"result": "4", "msg": "Your session has ended. Please log in again."}
    if method not in METHODS:
        return {"result": "0", "msg": "Unknown method " + method}
    table, filters, fields = METHODS[method]
    # an empty filter value keeps every row
    rows = [r for r in data[table] if all(not params.get(f) or r.get(f) == params[f] for f in filters)]
    if params.get("ad_count"):
        rows = rows[:int(params["ad_count"])]
    out = [{f: r.get(f, "") for f in fields} for r in rows]
    for r in out:
        if r.get("image_url", "").startswith("/"):
            r["image_url"] = "http://" + host + r["image_url"]
    return {"result": "1", "msg": "Success", "data": out}


class Handler(BaseHTTPRequestHandler):
    def send(self, body, kind):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        form = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        reply = answer(self.server.data, self.path.strip("/"), dict(parse_qsl(form)), self.headers["Host"])
        self.send(json.dumps(reply).encode(), "application/json; charset=utf-8")

    def do_GET(self):
        path = os.path.join(ROOT, self.path.lstrip("/"))
        if not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, "rb") as f:
            self.send(f.read(), "image/png")

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    with open(sys.argv[2]) as f:
        server.data = json.load(f)
    server.serve_forever()

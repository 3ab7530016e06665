"""Stand-in for the YiTravel app's backend, for running the app on this machine.

Serves the corpApi/... endpoints the app calls (see network/ApiService.kt), using
only the Python 3 standard library. State is seeded from data.json beside this file
(or --data PATH) and kept in memory; nothing is written back.

    python3 stubs/backend/server.py --port 8099 [--data stubs/backend/data.json]

Every reply is HTTP 200 with JSON {"status": int, "data": ..., "msg": str}
(status 200 on success); an unknown path is HTTP 404 with status 404.
SMS codes are not sent anywhere: they are written to the log (stderr).
Users created by registerEnterprise get the initial password "Yt" + the last
6 digits of their phone number (e.g. 13900000005 -> Yt000005).
"""
import argparse
import json
import logging
import math
import os
import re
import secrets
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

log = logging.getLogger("backend")
PHONE_RE = re.compile(r"^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9])|)\d{8}$")
CODE_TTL = 300  # seconds an SMS code stays valid
TOKEN_EXPIRED = 100403


class ApiError(Exception):
    def __init__(self, msg, status=400):
        super().__init__(msg)
        self.msg, self.status = msg, status


class Backend:
    """All in-memory state; every public call runs under one lock."""

    def __init__(self, seed):
        self.lock = threading.Lock()
        self.platforms = seed["platforms"]
        self.users = seed["users"]
        self.newest = seed["appVersion"]
        self.weather = seed["weather"]
        self.tokens = {}           # login token -> user
        self.codes = {}            # (platformOrgId, phone, purpose) -> (code, expires_at)
        self.reset_tokens = {}     # validateToken -> (platformOrgId, phone)
        self.devices = {}          # deviceId -> DeviceInfoRequest

    # ---- helpers ----
    def platform(self, pid):
        if pid not in self.platforms:
            raise ApiError("平台不存在")
        return self.platforms[pid]

    def company(self, pid, org_id):
        return next((c for c in self.platform(pid)["companies"] if c["orgId"] == org_id), None)

    def find_user(self, pid, key):
        return next((u for u in self.users if u["platformOrgId"] == pid
                     and key in (u["accountName"], u["phoneNum"])), None)

    @staticmethod
    def need(body, *names):
        for n in names:
            if not str(body.get(n) or "").strip():
                raise ApiError("缺少参数：%s" % n)
        return [str(body[n]).strip() for n in names]

    def check_phone(self, phone):
        if not PHONE_RE.match(phone):
            raise ApiError("手机号格式不正确")

    def login_result(self, user):
        token = secrets.token_hex(16)
        self.tokens[token] = user
        log.info("login ok: %s (%s)", user["accountName"], user["platformOrgId"])
        return {"accountName": user["accountName"], "countryCode": user.get("countryCode", "86"),
                "identityShowStr": user.get("identityShowStr", ""), "logined": True,
                "noOrgFlag": not user.get("orgId"), "showManage": False,
                "phoneNum": user["phoneNum"], "token": token, "uid": user["uid"],
                "userName": user["userName"]}

    def send_code(self, body, purpose):
        pid, phone = self.need(body, "platformOrgId", "phoneNum")
        self.platform(pid)
        self.check_phone(phone)
        known = self.find_user(pid, phone) is not None
        if purpose == "register" and known:
            raise ApiError("该手机号已注册")
        if purpose != "register" and not known:
            raise ApiError("手机号未注册")
        code = "%06d" % secrets.randbelow(1000000)
        self.codes[(pid, phone, purpose)] = (code, time.time() + CODE_TTL)
        log.info("SMS code for %s (%s): %s", phone, purpose, code)
        return None

    def use_code(self, pid, phone, purpose, code):
        saved = self.codes.get((pid, phone, purpose))
        if not saved or saved[1] < time.time() or saved[0] != code:
            raise ApiError("验证码错误或已过期")
        del self.codes[(pid, phone, purpose)]

    # ---- endpoints ----
    def login(self, body, _):
        account, pwd, pid = self.need(body, "accountName", "pwd", "platformOrgId")
        self.platform(pid)
        user = self.find_user(pid, account)
        if user is None or user["pwd"] != pwd:
            raise ApiError("账号或密码错误")
        return self.login_result(user)

    def send_login_code(self, body, _):
        return self.send_code(body, "login")

    def send_reset_code(self, body, _):
        return self.send_code(body, "reset")

    def send_register_code(self, body, _):
        return self.send_code(body, "register")

    def sms_login(self, body, _):
        pid, phone, code = self.need(body, "platformOrgId", "phoneNum", "msgCode")
        self.use_code(pid, phone, "login", code)
        user = self.find_user(pid, phone)
        if user is None:
            raise ApiError("手机号未注册")
        return self.login_result(user)

    def validate_reset_code(self, body, _):
        pid, phone, code = self.need(body, "platformOrgId", "phoneNum", "msgCode")
        self.use_code(pid, phone, "reset", code)
        user = self.find_user(pid, phone)
        if user is None:
            raise ApiError("手机号未注册")
        token = secrets.token_hex(16)
        self.reset_tokens[token] = (pid, phone)
        return {"accountName": user["accountName"], "validateToken": token}

    def reset_password(self, body, _):
        pid, phone, vtoken, new_pwd, pwd = self.need(
            body, "platformOrgId", "phoneNum", "validateToken", "newPwd", "pwd")
        if self.reset_tokens.get(vtoken) != (pid, phone):
            raise ApiError("校验凭证无效，请重新获取验证码")
        if new_pwd != pwd:
            raise ApiError("两次输入的密码不一致")
        if not 6 <= len(pwd) <= 20:
            raise ApiError("密码必须为6-20位")
        del self.reset_tokens[vtoken]
        user = self.find_user(pid, phone)
        user["pwd"] = pwd
        log.info("password reset for %s (%s)", user["accountName"], pid)
        return None

    def register(self, body, _):
        name, pid, phone, code, org_id = self.need(
            body, "userName", "platformOrgId", "phoneNum", "msgCode", "registerCompanyId")
        self.check_phone(phone)
        company = self.company(pid, org_id)
        if company is None:
            raise ApiError("所选企业不存在")
        if self.find_user(pid, phone) is not None:
            raise ApiError("该手机号已注册")
        self.use_code(pid, phone, "register", code)
        uid = str(max(int(u["uid"]) for u in self.users) + 1)
        self.users.append({
            "accountName": phone, "pwd": "Yt" + phone[-6:], "phoneNum": phone, "userName": name,
            "uid": uid, "countryCode": str(body.get("countryCode") or "86"), "platformOrgId": pid,
            "orgId": org_id, "identityShowStr": "员工", "approvalNum": 0, "messageNum": 0,
            "notice": "", "advList": [], "applyTripList": [], "combineTravelInfoList": []})
        log.info("registered %s (%s) at %s, uid %s", phone, name, company["companyName"], uid)
        raise Done("注册成功，登录账号为手机号，初始密码为Yt加手机号后6位")

    def select_company(self, query, _):
        pid = (query.get("platformOrgId") or [""])[0]
        text = (query.get("companyName") or [""])[0].strip()
        if not pid:
            raise ApiError("缺少参数：platformOrgId")
        return [{k: c[k] for k in ("companyId", "companyCode", "companyName", "shortName", "orgId")}
                for c in self.platform(pid)["companies"]
                if text in c["companyName"] or text in c["shortName"]]

    def save_device(self, body, _):
        (device_id,) = self.need(body, "deviceId")
        self.devices[device_id] = body
        log.info("device info saved: %s", json.dumps(body, ensure_ascii=False))
        return None

    def app_version(self, body, _):
        (sent,) = self.need(body, "versionName")
        try:
            mine, newest = parse_version(sent), parse_version(self.newest["versionName"])
            width = max(len(mine), len(newest))  # "1.1" equals "1.1.0"
            older = mine + (0,) * (width - len(mine)) < newest + (0,) * (width - len(newest))
        except ValueError:
            raise ApiError("版本号格式不正确")
        return {"appUpdate": dict(self.newest) if older else None}

    def home(self, _, token):
        user = self.tokens.get(token or "")
        if user is None:
            raise ApiError("登录已失效，请重新登录", TOKEN_EXPIRED)
        company = self.company(user["platformOrgId"], user["orgId"]) or {}
        # The app treats a mode as enabled when its list is non-null, so a disabled
        # (empty) mode is sent as null.
        support = {m: (v or None) for m, v in company.get("supportOnBusiness", {}).items()}
        return {"beControl": company.get("beControl", "1"), "advList": user.get("advList", []),
                "approvalNum": user.get("approvalNum", 0), "messageNum": user.get("messageNum", 0),
                "notice": user.get("notice", ""), "applyTripList": user["applyTripList"],
                "combineTravelInfoList": user["combineTravelInfoList"],
                "supportOnBusiness": support}

    def query_weather(self, body, _):
        (location,) = self.need(body, "location")
        try:
            lat, lng = (float(x) for x in location.split(","))
            if not (math.isfinite(lat) and math.isfinite(lng)):
                raise ValueError
        except ValueError:
            raise ApiError("位置参数格式不正确，应为\"纬度,经度\"")
        place = min(self.weather, key=lambda p: (p["lat"] - lat) ** 2 + (p["lng"] - lng) ** 2)
        return {"now": place["now"]}


class Done(Exception):
    """Success whose reply carries a custom msg and null data."""


def parse_version(text):
    return tuple(int(p) for p in text.strip().split("."))


ROUTES = {
    ("POST", "/corpApi/basic/mbUserLogin/login"): "login",
    ("POST", "/corpApi/basic/mbUserLogin/sendMsgCode"): "send_login_code",
    ("POST", "/corpApi/basic/mbUserLogin/sendResetPwdMsgCode"): "send_reset_code",
    ("POST", "/corpApi/basic/mbUserRegister/sendRegisterMsgCode"): "send_register_code",
    ("POST", "/corpApi/basic/mbUserLogin/validateMsgCode"): "sms_login",
    ("POST", "/corpApi/basic/mbUserLogin/validateResetPwdMsgCode"): "validate_reset_code",
    ("POST", "/corpApi/basic/mbUserLogin/resetPwdMsgCode"): "reset_password",
    ("POST", "/corpApi/basic/mbUserRegister/registerEnterprise"): "register",
    ("GET", "/corpApi/organization/company/selectCompanyName"): "select_company",
    ("POST", "/corpApi/basic/mbUserLogin/saveDeviceInfo"): "save_device",
    ("POST", "/corpApi/basic/basicData/appVersion"): "app_version",
    ("POST", "/corpApi/basic/index/home"): "home",
    ("POST", "/corpApi/basic/basicData/queryWeather"): "query_weather",
}


class Handler(BaseHTTPRequestHandler):
    backend = None  # set in main()
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def dispatch(self, method):
        url = urlsplit(self.path)
        path = "/" + url.path.strip("/")
        name = ROUTES.get((method, path))
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length > 0 else b""
        if name is None:
            return self.reply({"status": 404, "data": None, "msg": "接口不存在：%s %s" % (method, path)}, 404)
        try:
            if method == "GET":
                arg = parse_qs(url.query, keep_blank_values=True)
            else:
                arg = json.loads(raw.decode("utf-8")) if raw.strip() else {}
                if not isinstance(arg, dict):
                    raise ApiError("请求体必须是JSON对象")
            with self.backend.lock:
                data = getattr(self.backend, name)(arg, self.headers.get("token"))
            body = {"status": 200, "data": data, "msg": "成功"}
        except Done as done:
            body = {"status": 200, "data": None, "msg": str(done)}
        except (json.JSONDecodeError, UnicodeDecodeError):
            body = {"status": 400, "data": None, "msg": "请求体不是合法的JSON"}
        except ApiError as err:
            body = {"status": err.status, "data": [] if method == "GET" else None, "msg": err.msg}
        except Exception:
            log.exception("error in %s", path)
            body = {"status": 500, "data": None, "msg": "服务器内部错误"}
        self.reply(body, 200)

    def reply(self, body, code):
        payload = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def log_message(self, fmt, *args):
        log.info("%s %s", self.address_string(), fmt % args)


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    ap = argparse.ArgumentParser(description="Stand-in backend for the YiTravel app.")
    ap.add_argument("--port", type=int, default=8099)
    ap.add_argument("--data", default=os.path.join(here, "data.json"))
    args = ap.parse_args()
    logging.basicConfig(level=logging.INFO, format="%(asctime)s %(levelname)s %(message)s")
    with open(args.data, encoding="utf-8") as f:
        Handler.backend = Backend(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    log.info("YiTravel stand-in backend on http://127.0.0.1:%d/ (data: %s)", args.port, args.data)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()

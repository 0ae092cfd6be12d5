function setCompany(name) { document.getElementById('company').textContent = name; }
function textModify(appName) { document.querySelectorAll('.app').forEach(function (e) { e.textContent = appName; }); }
function setNotice(text) { document.getElementById('notice').textContent = text; }

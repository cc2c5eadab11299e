<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>关于我们</title></head>
<body><h3>关于我们</h3>
<p>样例地产网是本市的房产信息门户，提供新房、二手房、租房、房超市与资讯服务。</p><p>版本 1.0</p>
</body></html>

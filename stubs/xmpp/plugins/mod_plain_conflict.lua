-- Send <conflict/> without <text/> when a session is replaced: Smack 3.2.1
-- reads the last child of <stream:error> as the condition, sees "text" and
-- reconnects, so two sessions with one resource would kick each other forever.
module:hook("pre-session-close", function(event)
	local reason = event.reason;
	if type(reason) == "table" and reason.condition == "conflict" then
		event.reason = { condition = "conflict" };
	end
end);

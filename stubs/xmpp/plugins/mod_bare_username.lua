-- Accept a SASL username of the form "<id>@<this host>" (as the app sends it)
-- by dropping the trailing "@"..module.host before the usual nodeprep.
-- Passwords are still checked as usual; other domains stay refused.
local nodeprep = require "util.encodings".stringprep.nodeprep;
local suffix = "@" .. module.host;

local function bare_nodeprep(username)
	if type(username) == "string" and #username > #suffix
		and username:sub(-#suffix):lower() == suffix:lower() then
		username = username:sub(1, -#suffix - 1);
	end
	return nodeprep(username);
end

-- Low priority: runs after mod_saslauth has created origin.sasl_handler.
module:hook("stream-features", function(event)
	local handler = event.origin.sasl_handler;
	if handler and handler.profile then
		handler.profile.nodeprep = bare_nodeprep;
	end
end, -100);
